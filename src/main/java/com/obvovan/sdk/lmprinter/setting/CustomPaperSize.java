/*
 * Describes one custom paper layout as a value object: a paper kind plus the width, length,
 * margins, gap or mark geometry, unit and optional energy rank that the kind uses. Instances come
 * only from the static factories. Each factory fixes the kind and sets to 0 the fields that kind
 * does not use, so a roll size always has length 0 and gap 0. equals and hashCode cover every
 * field, and Margins is a nested value compared field by field, so two sizes built by the same
 * factory from equal arguments are interchangeable.
 */
package com.obvovan.sdk.lmprinter.setting;

import java.io.Serializable;
import java.util.Objects;

public class CustomPaperSize implements Serializable {
    private PaperKind   paperKind;
    /**
     * Holds an empty string for every kind except ByFile, where it holds whatever path newFile
     * received.
     */
    private String      paperBinFilePath;
    private float       width;
    private float       length;
    private Margins     margins;
    private float       gapLength;
    private float       markVerticalOffset;
    private float       markLength;
    private Unit        unit;
    /**
     * Boxed so that null can mean "not given". The factories without an energyRank parameter, and
     * newFile, store null; the others box their int.
     */
    private Integer     energyRank;

    /**
     * Private so that each kind's set of used and zeroed fields is decided only by the factories
     * below.
     */
    private CustomPaperSize(PaperKind paperKind, String paperBinFilePath, float width, float length, Margins margins, float gapLength, float markVerticalOffset, float markLength, Unit unit, Integer energyRank) {
        this.paperKind = paperKind;
        this.paperBinFilePath = paperBinFilePath;
        this.width = width;
        this.length = length;
        this.margins = margins;
        this.gapLength = gapLength;
        this.unit = unit;
        this.markVerticalOffset = markVerticalOffset;
        this.markLength = markLength;
        this.energyRank = energyRank;
    }

    public static CustomPaperSize newRollPaperSize(float width, Margins margins, Unit unit, int energyRank) {
        // Roll paper keeps only width, margins, unit and rank. For example, newRollPaperSize(62,
        // m, Unit.Mm, 2) yields width 62, length 0, gap 0, both mark fields 0 and energyRank 2.
        return new CustomPaperSize(PaperKind.Roll, "", width, 0, margins, 0, 0, 0, unit, energyRank);
    }
    public static CustomPaperSize newDieCutPaperSize(float width, float length, Margins margins, float gapLength, Unit unit, int energyRank) {
        // Die-cut keeps length and gapLength, and both mark fields stay 0.
        return new CustomPaperSize(PaperKind.DieCut, "", width, length, margins, gapLength, 0, 0, unit, energyRank);
    }
    public static CustomPaperSize newMarkRollPaperSize(float width, float length, Margins margins, float markVerticalOffset, float markLength, Unit unit, int energyRank) {
        // Mark roll keeps the mark offset and mark length, and gapLength stays 0.
        return new CustomPaperSize(PaperKind.MarkRoll, "", width, length, margins, 0, markVerticalOffset, markLength, unit, energyRank);
    }
    public static CustomPaperSize newFile(String paperBinFilePath){
        // All dimensions are 0, the margins are a new all-zero Margins, the unit is fixed at Mm
        // and energyRank is null. Two file sizes are therefore equal exactly when their paths are
        // equal.
        return  new CustomPaperSize(PaperKind.ByFile, paperBinFilePath, 0, 0, new Margins(0,0,0,0), 0, 0, 0, Unit.Mm, null);
    }

    /**
     * Without an energy rank the stored value is null, so this size never equals one built with
     * any rank, even 0.
     */
    public static CustomPaperSize newRollPaperSize(float width, Margins margins, Unit unit) {
        return new CustomPaperSize(PaperKind.Roll, "", width, 0, margins, 0, 0, 0, unit, null);
    }

    public static CustomPaperSize newDieCutPaperSize(float width, float length, Margins margins, float gapLength, Unit unit) {
        return new CustomPaperSize(PaperKind.DieCut, "", width, length, margins, gapLength, 0, 0, unit, null);
    }

    public static CustomPaperSize newMarkRollPaperSize(float width, float length, Margins margins, float markVerticalOffset, float markLength, Unit unit) {
        return new CustomPaperSize(PaperKind.MarkRoll, "", width, length, margins, 0, markVerticalOffset, markLength, unit, null);
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CustomPaperSize that = (CustomPaperSize) o;
        // Float.compare treats NaN as equal to NaN and tells 0.0f from -0.0f, which matches how
        // Objects.hash hashes the boxed floats. Margins go through their own equals.
        return Float.compare(that.width, width) == 0 && Float.compare(that.length, length) == 0 && Float.compare(that.gapLength, gapLength) == 0 && Float.compare(that.markVerticalOffset, markVerticalOffset) == 0 && Float.compare(that.markLength, markLength) == 0 && paperKind == that.paperKind && Objects.equals(paperBinFilePath, that.paperBinFilePath) && Objects.equals(margins, that.margins) && unit == that.unit && Objects.equals(energyRank, that.energyRank);
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals compares, keeping the two consistent.
        return Objects.hash(paperKind, paperBinFilePath, width, length, margins, gapLength, markVerticalOffset, markLength, unit, energyRank);
    }
    
    public enum PaperKind {Roll,DieCut,MarkRoll, ByFile,}
    public enum Unit {Inch, Mm,}
    
    public static class Margins implements Serializable {
        public float top;
        public float left;
        public float bottom;
        public float right;

        /**
         * The argument order is top, left, bottom, right.
         */
        public Margins(float top, float left, float bottom, float right) {
            this.top = top;
            this.left = left;
            this.bottom = bottom;
            this.right = right;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Margins margins = (Margins) o;
            // Compares each edge with Float.compare, for the same NaN and signed-zero behaviour as
            // the outer equals.
            return Float.compare(margins.top, top) == 0 && Float.compare(margins.left, left) == 0 && Float.compare(margins.bottom, bottom) == 0 && Float.compare(margins.right, right) == 0;
        }

        @Override
        public int hashCode() {
            return Objects.hash(top, left, bottom, right);
        }
    }

    public Integer getEnergyRank() {
        return energyRank;
    }
    public float getGapLength() {
        return gapLength;
    }
    public float getLength() {
        return length;
    }
    public Margins getMargins() {
        return margins;
    }
    public float getMarkLength() {
        return markLength;
    }
    public float getMarkVerticalOffset() {
        return markVerticalOffset;
    }
    public String getPaperBinFilePath() {
        return paperBinFilePath;
    }
    public PaperKind getPaperKind() {
        return paperKind;
    }
    public Unit getUnit() {
        return unit;
    }
    public float getWidth() {
        return width;
    }

}
