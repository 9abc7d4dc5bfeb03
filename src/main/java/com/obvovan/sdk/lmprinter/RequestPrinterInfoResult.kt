/*
 * Pairs printer info of any type with the error from requesting it.
 */
package com.obvovan.sdk.lmprinter

public data class RequestPrinterInfoResult<T>(
    public val printerInfo: T,
    public val error: RequestPrinterInfoError,
)
