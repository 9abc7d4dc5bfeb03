/*
 * Immutable pair of width and length counted in dots, with value equality on both numbers. It
 * supplies the dimensions when a PJPaperSize is built with newCustomPaper.
 */
package com.obvovan.sdk.lmprinter.setting;

import java.io.Serializable;
import java.util.Objects;

public class PJCustomPaperSize implements Serializable {
    private int widthDots;
    private int lengthDots;

    /**
     * Neither value is checked, so 0 or negative dot counts are stored as given.
     */
    public PJCustomPaperSize(int widthDots, int lengthDots) {
        this.widthDots = widthDots;
        this.lengthDots = lengthDots;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PJCustomPaperSize that = (PJCustomPaperSize) o;
        return widthDots == that.widthDots && lengthDots == that.lengthDots;
    }

    @Override
    public int hashCode() {
        return Objects.hash(widthDots, lengthDots);
    }

    public int getLengthDots() {
        return lengthDots;
    }

    public int getWidthDots() {
        return widthDots;
    }
}
