/*
 * Carries a print job's result code and text; equality and copy come from the data class.
 */
package com.obvovan.sdk.lmprinter

/**
 * The outcome of a print job; errorDescription holds the printer's answer or the failure's text.
 */
public data class PrintError(
    public val code: ErrorCode,
    public val errorDescription: String,
) {
    public enum class ErrorCode {
        NoError,
        PrinterStatusError,
        ConnectionFailed,
    }
}
