/*
 * Selects either one of the standard paper sizes or a custom size carrying explicit dot
 * dimensions. The two factories are the only way to build an instance. newCustomPaper always sets
 * the kind to Custom, and equality and hashing cover both the kind and the dimensions.
 */
package com.obvovan.sdk.lmprinter.setting;

import java.io.Serializable;
import java.util.Objects;

 public class PJPaperSize implements Serializable {
    private PaperSize paperSize;
    private PJCustomPaperSize customPaperSize;

    private PJPaperSize(PaperSize paperSize, PJCustomPaperSize customPaperSize) {
        this.paperSize = paperSize;
        this.customPaperSize = customPaperSize;
    }

    /**
     * Stores null dimensions even when given Custom, so newPaperSize(Custom) is not equal to any
     * newCustomPaper result.
     */
    public static PJPaperSize newPaperSize(PaperSize paperSize) {
        return new PJPaperSize(paperSize, null);
    }

    public static PJPaperSize newCustomPaper(PJCustomPaperSize customPaperSize) {
        // The dimensions object is stored as passed; a null argument gives Custom with null
        // dimensions.
        return new PJPaperSize(PaperSize.Custom, customPaperSize);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PJPaperSize that = (PJPaperSize) o;
        // Objects.equals lets two null dimension fields compare equal, so two standard sizes of
        // the same kind are equal.
        return paperSize == that.paperSize && Objects.equals(customPaperSize, that.customPaperSize);
    }

    @Override
    public int hashCode() {
        return Objects.hash(paperSize, customPaperSize);
    }

    public enum PaperSize {A4, Legal, Letter, A5, A5_Landscape, Custom}

    public PJCustomPaperSize getCustomPaperSize() {
        return customPaperSize;
    }

    public PaperSize getPaperSize() {
        return paperSize;
    }
}
