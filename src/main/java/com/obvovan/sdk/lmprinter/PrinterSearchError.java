/*
 * Wraps the code a search ended with; its package-private constructor lets only this package
 * create one.
 */
package com.obvovan.sdk.lmprinter;

/**
 * How a printer search ended.
 */
public class PrinterSearchError {
    public enum ErrorCode {
        NoError,
        Canceled,
        AlreadySearching,
        UnknownError,
    }

    private final ErrorCode code;

    PrinterSearchError(ErrorCode code) {
        this.code = code;
    }

    public ErrorCode getCode() {
        return code;
    }
}
