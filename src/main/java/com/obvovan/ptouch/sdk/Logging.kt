/*
 * Turns SDK log calls into one Android log line, and finds the caller's file, line and method in
 * the stack trace of a new Throwable.
 */
package com.obvovan.ptouch.sdk

import com.obvovan.sdk.lmprinter.Log

/**
 * Writes the SDK's log lines to android.util.Log, with the file and line that sent them.
 */
object Logging {
    private const val TAG = "PrinterSdk"

    fun sendLogWithLevelV4(level: Log.Level, message: String, code: Int, fileName: String, line: Int) {
        val text = "$fileName:$line $message (code $code)"
        when (level) {
            Log.Level.Error -> android.util.Log.e(TAG, text)
        }
    }

    /**
     * Empty when the frame carries no file name.
     */
    fun getCurrentFileName(): String = caller().fileName ?: ""

    fun getCurrentLine(): Int = caller().lineNumber

    fun getCurrentMethodName(): String = caller().methodName

    /**
     * Frame 0 is this method, 1 the getter above and 2 the code that called the getter.
     */
    private fun caller(): StackTraceElement = Throwable().stackTrace[2]
}
