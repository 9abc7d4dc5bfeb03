/*
 * Bundles an error code with the collected logs and a readable description.
 */
package com.obvovan.sdk.lmprinter

public data class RequestPrinterInfoError(
    public val code: RequestPrinterInfoErrorCode,
    public val allLogs: List<Log>,
    public val errorDescription: String,
)
