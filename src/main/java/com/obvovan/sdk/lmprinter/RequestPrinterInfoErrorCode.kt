/*
 * Result codes for reading data, such as the template list, from a printer.
 */
package com.obvovan.sdk.lmprinter

/**
 * Why a request for information held by the printer failed.
 */
public enum class RequestPrinterInfoErrorCode {
    NoError,
    ConnectionFailed,
}
