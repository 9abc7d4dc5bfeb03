/*
 * Holds the settings for printing images on one printer model, exposed through the PrintSettings
 * and PrintImageSettings interfaces. The constructor records the model and then fills the fields
 * with defaults. Setters store values unchecked, and getters for object-valued settings substitute
 * the same default whenever the field holds null, so passing null returns a setting to its
 * default. copyPrintSettings produces a second instance bound to a different model that carries
 * over every other setting. Fields that the defaults leave out start at Java's zero values: false,
 * 0 or null.
 */
package com.obvovan.sdk.lmprinter.setting;

import com.obvovan.sdk.lmprinter.PrinterModel;

import java.io.Serializable;

/**
 * Serializable so a settings object can be stored or passed as a whole; all of its state lives in
 * the instance fields below, and none of them is static or transient.
 */
public class QLPrintSettings implements PrintSettings, PrintImageSettings, Serializable {
    //======== Constructor ========

    public QLPrintSettings(PrinterModel model) {
        printerModel = model;
        // Must run after the model is stored and before the instance is used, because it supplies
        // the non-zero defaults that the primitive getters return with no fallback, such as a
        // scale value of 1.0, a threshold of 128 and one copy.
        setDefaultPrintSettings();
    }

    //======== Getter's ========

    @Override
    public ScaleMode getScaleMode() {
        // Null maps to the same value the defaults use, so after setScaleMode(null) this still
        // returns FitPageAspect; the other object-valued getters follow this pattern with their
        // own defaults.
        return (scaleMode == null) ? ScaleMode.FitPageAspect : scaleMode;
    }

    @Override
    public float getScaleValue() {
        // Primitive settings have no fallback and no range check, so whatever was last set,
        // including 0 or a negative number, is returned as is.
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
        // Defaults to 128; no bounds are enforced, so any int passed to the setter comes back
        // unchanged.
        return halftoneThreshold;
    }

    @Override
    public int getNumCopies() {
        // Starts at 1; setNumCopies stores 0 or a negative number without complaint.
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
        // Falls back to Best, the same value setDefaultPrintSettings assigns.
        return (printQuality == null) ? PrintQuality.Best : printQuality;
    }

    @Override
    public boolean isTrimTrailingBlankData() {
        // Not assigned in setDefaultPrintSettings, so a new instance returns false.
        return trimTrailingBlankData;
    }

    public LabelSize getLabelSize() {
        // A null label size reads as RollW62, which is also the constructor's default.
        return (labelSize == null) ? LabelSize.RollW62 : labelSize;
    }

    public boolean isAutoCut() {
        return autoCut;
    }

    public boolean isCutAtEnd() {
        return cutAtEnd;
    }

    public Resolution getResolution() {
        return (resolution == null) ? Resolution.Normal : resolution;
    }

    public int getAutoCutForEachPageCount() {
        // Starts at 1 from the defaults, unlike the bi-color and margin values below, which start
        // at 0 because the defaults leave them unset.
        return autoCutForEachPageCount;
    }

    public int getBiColorRedEnhancement() {
        return biColorRedEnhancement;
    }

    public int getBiColorGreenEnhancement() {
        return biColorGreenEnhancement;
    }

    public int getBiColorBlueEnhancement() {
        return biColorBlueEnhancement;
    }

    public int getFeedDirectionMargins() {
        return feedDirectionMargins;
    }

    public String getWorkPath() {
        // Null on a new instance, since no default is assigned.
        return workPath;
    }

    //======== Setter's ========

    @Override
    public void setScaleMode(ScaleMode scaleMode) {
        // Stores the argument without validation; null is accepted and reads back as FitPageAspect
        // through getScaleMode.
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

    public void setLabelSize(LabelSize labelSize) {
        // Null is accepted and reads back as RollW62.
        this.labelSize = labelSize;
    }

    public void setAutoCut(boolean autoCut) {
        this.autoCut = autoCut;
    }

    public void setCutAtEnd(boolean cutAtEnd) {
        this.cutAtEnd = cutAtEnd;
    }

    public void setResolution(Resolution resolution) {
        this.resolution = resolution;
    }

    public void setAutoCutForEachPageCount(int autoCutForEachPageCount) {
        this.autoCutForEachPageCount = autoCutForEachPageCount;
    }

    public void setBiColorRedEnhancement(int biColorRedEnhancement) {
        this.biColorRedEnhancement = biColorRedEnhancement;
    }

    public void setBiColorGreenEnhancement(int biColorGreenEnhancement) {
        this.biColorGreenEnhancement = biColorGreenEnhancement;
    }

    public void setBiColorBlueEnhancement(int biColorBlueEnhancement) {
        this.biColorBlueEnhancement = biColorBlueEnhancement;
    }

    public void setFeedDirectionMargins(int feedDirectionMargins) {
        this.feedDirectionMargins = feedDirectionMargins;
    }

    public void setWorkPath(String workPath) {
        this.workPath = workPath;
    }

    //======= Copy and defaults ========

    public QLPrintSettings copyPrintSettings(PrinterModel printerModel) {
        // Going through the public constructor applies the defaults and binds the new model. Every
        // field except printerModel is then overwritten from this instance, so the copy differs
        // only in its model. Null fields are copied as null and still read as defaults through the
        // getters.
        QLPrintSettings printSettings = new QLPrintSettings(printerModel);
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
        printSettings.labelSize = this.labelSize;
        printSettings.autoCut = this.autoCut;
        printSettings.cutAtEnd = this.cutAtEnd;
        printSettings.resolution = this.resolution;
        printSettings.autoCutForEachPageCount = this.autoCutForEachPageCount;
        printSettings.biColorRedEnhancement = this.biColorRedEnhancement;
        printSettings.biColorGreenEnhancement = this.biColorGreenEnhancement;
        printSettings.biColorBlueEnhancement = this.biColorBlueEnhancement;
        printSettings.feedDirectionMargins = this.feedDirectionMargins;
        // Only the String reference is shared between the two instances.
        printSettings.workPath = this.workPath;
        return printSettings;
    }

    /**
     * Assigns starting values for every setting except trimTrailingBlankData, the three bi-color
     * enhancements, feedDirectionMargins and workPath, which keep Java's zero values. It is
     * private and called only from the constructor.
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
        labelSize = LabelSize.RollW62;
        autoCut = false;
        cutAtEnd = false;
        resolution = Resolution.Normal;
        autoCutForEachPageCount = 1;
    }

    //====== Private properties ========

    private PrinterModel printerModel;
    /**
     * The object-valued settings may be null after a setter call, so read them through the
     * getters, which supply the defaults.
     */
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
    private LabelSize labelSize;
    private boolean autoCut;
    private boolean cutAtEnd;
    private Resolution resolution;
    private int autoCutForEachPageCount;
    private int biColorRedEnhancement;
    private int biColorGreenEnhancement;
    private int biColorBlueEnhancement;
    private int feedDirectionMargins;
    private String workPath;

    //====== Enum's ======

    public enum LabelSize {
        /**
         * Java serializes enum constants by name, so renaming one breaks previously serialized
         * settings that hold it. Reordering the constants changes ordinal() and the order of
         * values().
         */
        DieCutW17H54,
        DieCutW17H87,
        DieCutW23H23,
        DieCutW29H42,
        DieCutW29H90,
        DieCutW38H90,
        DieCutW39H48,
        DieCutW52H29,
        DieCutW62H29,
        DieCutW62H60,
        DieCutW62H75,
        DieCutW62H100,
        DieCutW60H86,
        DieCutW54H29,
        DieCutW102H51,
        DieCutW102H152,
        DieCutW103H164,
        RollW12,
        RollW29,
        RollW38,
        RollW50,
        RollW54,
        /**
         * Default for both setDefaultPrintSettings and the null fallback in getLabelSize.
         */
        RollW62,
        RollW62RB,
        RollW102,
        RollW103,
        DTRollW90,
        DTRollW102,
        DTRollW102H51,
        DTRollW102H152,
        RoundW12DIA,
        RoundW24DIA,
        RoundW58DIA
    }
}
