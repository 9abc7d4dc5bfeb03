/*
 * Shared by every settings type; PrinterDriver.printTemplate writes numCopies into its PRINT
 * command.
 */
package com.obvovan.sdk.lmprinter.setting;

import com.obvovan.sdk.lmprinter.PrinterModel;

/**
 * What every print job reads: the model the settings are for and the number of copies.
 */
public interface PrintSettings {
    PrinterModel getPrinterModel();

    int getNumCopies();

    void setNumCopies(int numCopies);
}
