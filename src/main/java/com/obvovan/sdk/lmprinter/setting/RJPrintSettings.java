/*
 * Holds image-printing settings for one printer model, sharing its common fields with
 * QLPrintSettings and adding a custom paper size, a density level, and peel-label and 180-degree
 * flags. The constructor stores the model, applies the defaults and then replaces the print
 * quality with Fast. Every object-valued getter except getCustomPaperSize returns a default when
 * its field is null. copyPrintSettings builds a new instance for another model and carries every
 * other field over from this one.
 */
package com.obvovan.sdk.lmprinter.setting;

import com.obvovan.sdk.lmprinter.PrinterModel;

import java.io.Serializable;

/**
 * Print settings applied during image printing.
 */

public class RJPrintSettings implements PrintSettings, PrintImageSettings, Serializable {
    //======= Constructor ========

    public RJPrintSettings(PrinterModel model) {
        printerModel = model;
        setDefaultPrintSettings();
        // Has to follow setDefaultPrintSettings, which assigns Best; if placed earlier it would be
        // overwritten. A new instance therefore reports Fast, although getPrintQuality still falls
        // back to Best if the field is later set to null.
        printQuality = PrintQuality.Fast;
    }

    //======== Getter's ========

    @Override
    public ScaleMode getScaleMode() {
        return (scaleMode == null) ? ScaleMode.FitPageAspect : scaleMode;
    }

    @Override
    public float getScaleValue() {
        return scaleValue;
    }

    @Override
    public Orientation getPrintOrientation() {
        return (printOrientation == null) ? Orientation.Portrait : printOrientation;
    }

    @Override
    public Rotation getImageRotation() {
        return (imageRotation == null) ? Rotation.Rotate0 : imageRotation;
    }

    @Override
    public Halftone getHalftone() {
        return (halftone == null) ? Halftone.Threshold : halftone;
    }

    @Override
    public HorizontalAlignment getHAlignment() {
        return (hAlignment == null) ? HorizontalAlignment.Left : hAlignment;
    }

    @Override
    public VerticalAlignment getVAlignment() {
        return (vAlignment == null) ? VerticalAlignment.Top : vAlignment;
    }

    @Override
    public CompressMode getCompress() {
        return (compress == null) ? CompressMode.Mode9 : compress;
    }

    @Override
    public int getHalftoneThreshold() {
        return halftoneThreshold;
    }

    @Override
    public int getNumCopies() {
        return numCopies;
    }

    @Override
    public boolean isSkipStatusCheck() {
        return skipStatusCheck;
    }

    @Override
    public PrinterModel getPrinterModel() {
        return printerModel;
    }

    @Override
    public PrintQuality getPrintQuality() {
        // Null gives Best, not the Fast that the constructor assigns.
        return (printQuality == null) ? PrintQuality.Best : printQuality;
    }

    @Override
    public boolean isTrimTrailingBlankData() {
        return trimTrailingBlankData;
    }

    public CustomPaperSize getCustomPaperSize() {
        // Unlike the enum getters, this has no fallback: after setCustomPaperSize(null) it returns
        // null. The default is a 2.0-inch roll with all four margins at zero.
        return customPaperSize;
    }

    public Density getDensity() {
        // Null reads as UsePrinterSetting, which is also the constructor's default.
        return (density == null) ? Density.UsePrinterSetting : density;
    }

    /**
     * Whether to interpret the image as 180 degree rotated.
     */
    @Deprecated
    public boolean isRotate180degrees() {
        // The value is still stored, defaults to false and is copied by copyPrintSettings,
        // although this accessor pair is deprecated.
        return rotate180degrees;
    }

    /**
     * Whether to assume that to use the peeled label.
     */
    public boolean isPeelLabel() {
        return peelLabel;
    }

    public int getFeedDirectionMargins() {
        // Not set by the defaults, so a new instance returns 0; workPath likewise starts as null.
        return feedDirectionMargins;
    }

    public String getWorkPath() {
        return workPath;
    }

    //======== Setter's ========

    @Override
    public void setScaleMode(ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }

    @Override
    public void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
    }

    @Override
    public void setPrintOrientation(Orientation orientation) {
        this.printOrientation = orientation;
    }

    @Override
    public void setImageRotation(Rotation rotation) {
        this.imageRotation = rotation;
    }

    @Override
    public void setHalftone(Halftone halftone) {
        this.halftone = halftone;
    }

    @Override
    public void setHAlignment(HorizontalAlignment alignment) {
        this.hAlignment = alignment;
    }

    @Override
    public void setVAlignment(VerticalAlignment alignment) {
        this.vAlignment = alignment;
    }

    @Override
    public void setCompress(CompressMode compress) {
        this.compress = compress;
    }

    @Override
    public void setHalftoneThreshold(int halftoneThreshold) {
        this.halftoneThreshold = halftoneThreshold;
    }

    @Override
    public void setNumCopies(int numCopies) {
        this.numCopies = numCopies;
    }

    @Override
    public void setSkipStatusCheck(boolean skipStatusCheck) {
        this.skipStatusCheck = skipStatusCheck;
    }

    @Override
    public void setPrintQuality(PrintQuality printQuality) {
        this.printQuality = printQuality;
    }

    @Override
    public void setTrimTrailingBlankData(boolean trimTrailingBlankData) {
        this.trimTrailingBlankData = trimTrailingBlankData;
    }

    public void setCustomPaperSize(CustomPaperSize customPaperSize) {
        // Accepts null, which getCustomPaperSize then returns unchanged.
        this.customPaperSize = customPaperSize;
    }

    public void setDensity(Density density) {
        this.density = density;
    }

    @Deprecated
    public void setRotate180degrees(boolean rotate180degrees) {
        this.rotate180degrees = rotate180degrees;
    }

    public void setPeelLabel(boolean peelLabel) {
        this.peelLabel = peelLabel;
    }

    public void setFeedDirectionMargins(int feedDirectionMargins) {
        this.feedDirectionMargins = feedDirectionMargins;
    }

    public void setWorkPath(String workPath) {
        this.workPath = workPath;
    }

    //======= Copy and defaults ========

    public RJPrintSettings copyPrintSettings(PrinterModel printerModel) {
        // The new instance starts with the defaults and Fast quality. The assignments below
        // replace all of that except printerModel, so the copy takes this instance's quality,
        // whether Fast, Best or null.
        RJPrintSettings printSettings = new RJPrintSettings(printerModel);
        printSettings.scaleMode = this.scaleMode;
        printSettings.scaleValue = this.scaleValue;
        printSettings.printOrientation = this.printOrientation;
        printSettings.imageRotation = this.imageRotation;
        printSettings.halftone = this.halftone;
        printSettings.hAlignment = this.hAlignment;
        printSettings.vAlignment = this.vAlignment;
        printSettings.compress = this.compress;
        printSettings.halftoneThreshold = this.halftoneThreshold;
        printSettings.numCopies = this.numCopies;
        printSettings.skipStatusCheck = this.skipStatusCheck;
        printSettings.printQuality = this.printQuality;
        printSettings.trimTrailingBlankData = this.trimTrailingBlankData;
        // Only the reference is copied, so the copy and this instance point to the same
        // CustomPaperSize object.
        printSettings.customPaperSize = this.customPaperSize;
        printSettings.density = this.density;
        printSettings.rotate180degrees = this.rotate180degrees;
        printSettings.peelLabel = this.peelLabel;
        printSettings.feedDirectionMargins = this.feedDirectionMargins;
        printSettings.workPath = this.workPath;
        return printSettings;
    }

    /**
     * Sets printQuality to Best, which the constructor then overrides. It does not touch
     * trimTrailingBlankData, feedDirectionMargins or workPath, which keep false, 0 and null.
     */
    private void setDefaultPrintSettings() {
        scaleMode = ScaleMode.FitPageAspect;
        scaleValue = 1.0f;
        printOrientation = Orientation.Portrait;
        imageRotation = Rotation.Rotate0;
        halftone = Halftone.Threshold;
        hAlignment = HorizontalAlignment.Left;
        vAlignment = VerticalAlignment.Top;
        compress = CompressMode.Mode9;
        halftoneThreshold = 128;
        numCopies = 1;
        skipStatusCheck = false;
        printQuality = PrintQuality.Best;
        // A roll 2.0 inches wide with zero margins on all four sides, built through the
        // CustomPaperSize factory.
        customPaperSize = CustomPaperSize.newRollPaperSize(
                2.0f,
                new CustomPaperSize.Margins(0f, 0f, 0f, 0f),
                CustomPaperSize.Unit.Inch);
        density = Density.UsePrinterSetting;
        rotate180degrees = false;
        peelLabel = false;
    }

    //====== Private properties ========

    private PrinterModel printerModel;
    private ScaleMode scaleMode;
    private float scaleValue;
    private Orientation printOrientation;
    private Rotation imageRotation;
    private Halftone halftone;
    private HorizontalAlignment hAlignment;
    private VerticalAlignment vAlignment;
    private CompressMode compress;
    private int halftoneThreshold;
    private int numCopies;
    private boolean skipStatusCheck;
    private PrintQuality printQuality;
    private boolean trimTrailingBlankData;
    /**
     * Can be null after the setter; unlike the enum fields, it is returned without substitution.
     */
    private CustomPaperSize customPaperSize;
    private Density density;
    @Deprecated
    private boolean rotate180degrees;
    private boolean peelLabel;
    private int feedDirectionMargins;
    private String workPath;

    //====== Enum's ======

    public enum Density {
        /**
         * Lightest printing.
         */
        WeakLevel5,
        WeakLevel4,
        WeakLevel3,
        WeakLevel2,
        WeakLevel1,
        /**
         * Declaration order runs from lightest to darkest, so Neutral sits at ordinal 5, midway
         * between WeakLevel5 at 0 and StrongLevel5 at 10, and UsePrinterSetting at 11 lies outside
         * that scale.
         */
        Neutral,
        StrongLevel1,
        StrongLevel2,
        StrongLevel3,
        StrongLevel4,
        /**
         * Darkest printing.
         */
        StrongLevel5,

        /**
         * Refer to the printer's setting.
         */
        UsePrinterSetting
    }
}
