/*
 * One log entry: a level, of which Error is the only one, and the message text.
 */
package com.obvovan.sdk.lmprinter

/**
 * One entry of the logs that a call collects and returns with its result.
 */
public data class Log(
    public val level: Level,
    public val message: String,
) {
    public enum class Level {
        Error,
    }
}
