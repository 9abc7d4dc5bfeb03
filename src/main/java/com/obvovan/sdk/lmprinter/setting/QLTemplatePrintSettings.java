/*
 * Stores the model and the copy count for template printing; because it is Serializable, both
 * fields go along when it is serialized.
 */
package com.obvovan.sdk.lmprinter.setting;

import com.obvovan.sdk.lmprinter.PrinterModel;

import java.io.Serializable;

/**
 * Settings for printing a template stored in a QL printer. A new instance prints one copy.
 */
public class QLTemplatePrintSettings implements PrintSettings, Serializable {
    private PrinterModel printerModel;
    private int numCopies = 1;

    public QLTemplatePrintSettings(PrinterModel printerModel) {
        this.printerModel = printerModel;
    }

    @Override
    public PrinterModel getPrinterModel() {
        return printerModel;
    }

    @Override
    public int getNumCopies() {
        return numCopies;
    }

    @Override
    public void setNumCopies(int numCopies) {
        // No range check: 0 or a negative count is stored and sent to the printer as given.
        this.numCopies = numCopies;
    }
}
