/*
 * Wraps the result code of opening a channel; the constructor is package-private, so only classes
 * in this package create one.
 */
package com.obvovan.sdk.lmprinter;

/**
 * Whether the channel to the printer could be opened.
 */
public class OpenChannelError {
    public enum ErrorCode {
        NoError,
        OpenStreamFailure,
    }

    private final ErrorCode code;

    OpenChannelError(ErrorCode code) {
        this.code = code;
    }

    public ErrorCode getCode() {
        return code;
    }
}
