/*
 * Pairs a driver with the error from opening its channel. PrinterDriverGenerator gives either a
 * driver with NoError or null with OpenStreamFailure. Only this package can construct one.
 */
package com.obvovan.sdk.lmprinter;

/**
 * The driver of an opened channel, or null with the error that kept it from opening.
 */
public class PrinterDriverGenerateResult {
    private final PrinterDriver driver;
    private final OpenChannelError error;

    PrinterDriverGenerateResult(PrinterDriver driver, OpenChannelError error) {
        this.driver = driver;
        this.error = error;
    }

    public PrinterDriver getDriver() {
        return driver;
    }

    public OpenChannelError getError() {
        return error;
    }
}
