/*
 * Holds the settings one printer model uses to print an image and to cut and handle labels, and
 * serves them through the print-settings interfaces it implements. The constructor stores the
 * model and then fills in the image defaults, so a new object is ready to use without further
 * calls. Most enum getters fall back to the same default when their field is null, so a caller
 * that stores null still reads a usable value. copyPrintSettings builds a fresh object for a given
 * model and then overwrites its defaults field by field from this one.
 */
package com.obvovan.sdk.lmprinter.setting;

import com.obvovan.sdk.lmprinter.PrinterModel;

import java.io.Serializable;

public class TDPrintSettings implements PrintSettings, PrintImageSettings, Serializable {

    /**
     * Density steps run from weakest through Neutral to strongest. UsePrinterSetting is the
     * default given by the constructor and is also what getDensity returns when the field is null.
     */
    public enum Density {
        WeakLevel5,
        WeakLevel4,
        WeakLevel3,
        WeakLevel2,
        WeakLevel1,
        Neutral,
        StrongLevel1,
        StrongLevel2,
        StrongLevel3,
        StrongLevel4,
        StrongLevel5,
        UsePrinterSetting,
    }

    private PrinterModel printerModel;

    private PrintImageSettings.ScaleMode scaleMode;
    private float scaleValue;
    private PrintImageSettings.Orientation printOrientation;
    private PrintImageSettings.Rotation imageRotation;
    private PrintImageSettings.Halftone halftone;
    private PrintImageSettings.HorizontalAlignment hAlignment;
    private PrintImageSettings.VerticalAlignment vAlignment;
    private PrintImageSettings.CompressMode compress;
    private int halftoneThreshold;
    private int numCopies;
    private PrintImageSettings.PrintQuality printQuality;
    private boolean trimTrailingBlankData;
    private CustomPaperSize customPaperSize;
    private Density density;
    /**
     * The initializer and setDefaultPrintSettings both set this to 1, so it starts at 1 either
     * way.
     */
    private int autoCutForEachPageCount = 1;
    private boolean peelLabel;

    /**
     * workPath, autoCut, cutAtEnd, feedDirectionMargins and customRecord are not touched by
     * setDefaultPrintSettings, so they start at Java defaults: null, false and 0.
     */
    private String workPath;

    private boolean autoCut;
    private boolean cutAtEnd;
    private int feedDirectionMargins;
    private String customRecord;

    private boolean skipStatusCheck;

    /**
     * The model has no setter, so it stays fixed for the life of the object. It is not checked for
     * null.
     */
    public TDPrintSettings(PrinterModel printerModel)
    {
        // The model is stored before the defaults are applied, and the defaults do not read it.
        this.printerModel = printerModel;
        // Initialize default settings.
        setDefaultPrintSettings();
    }

    @Override
    public PrintImageSettings.ScaleMode getScaleMode() {

        // Setters accept null, so this fallback keeps the result non-null. It matches the
        // constructor default, so a null read back looks the same as an untouched setting.
        return scaleMode != null ? scaleMode : PrintImageSettings.ScaleMode.FitPageAspect;
    }

    @Override
    public void setScaleMode(PrintImageSettings.ScaleMode scaleMode) {

        this.scaleMode = scaleMode;
    }

    @Override
    public float getScaleValue () {

        // Unlike the enum getters there is no fallback here: the default is 1.0f, and any float,
        // including 0 or a negative, is returned exactly as set.
        return scaleValue;
    }

    @Override
    public void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
    }

    @Override
    public PrintImageSettings.Orientation getPrintOrientation() {

        return printOrientation != null ? printOrientation : PrintImageSettings.Orientation.Portrait;
    }

    @Override
    public void setPrintOrientation(PrintImageSettings.Orientation printOrientation) {

        this.printOrientation = printOrientation;
    }

    @Override
    public PrintImageSettings.Rotation getImageRotation() {

        return imageRotation != null ? imageRotation : PrintImageSettings.Rotation.Rotate0;
    }

    @Override
    public void setImageRotation(PrintImageSettings.Rotation imageRotation) {

        this.imageRotation = imageRotation;
    }

    @Override
    public PrintImageSettings.Halftone getHalftone() {

        return halftone != null ? halftone : PrintImageSettings.Halftone.Threshold;
    }

    @Override
    public void setHalftone(PrintImageSettings.Halftone halftone) {

        this.halftone = halftone;
    }

    @Override
    public PrintImageSettings.HorizontalAlignment getHAlignment() {

        return hAlignment != null ? hAlignment : PrintImageSettings.HorizontalAlignment.Left;
    }

    @Override
    public void setHAlignment(PrintImageSettings.HorizontalAlignment hAlignment) {

        this.hAlignment = hAlignment;
    }

    @Override
    public PrintImageSettings.VerticalAlignment getVAlignment() {

        return vAlignment != null ? vAlignment : PrintImageSettings.VerticalAlignment.Top;
    }

    @Override
    public void setVAlignment(PrintImageSettings.VerticalAlignment vAlignment)  {

        this.vAlignment = vAlignment;
    }

    @Override
    public PrintImageSettings.CompressMode getCompress() {

        return compress != null ? compress : PrintImageSettings.CompressMode.Mode9;
    }

    @Override
    public void setCompress(PrintImageSettings.CompressMode compress) {
        this.compress = compress;
    }

    @Override
    public int getHalftoneThreshold() {

        // Defaults to 128. The setter does no range check, so any int is stored and returned
        // unchanged.
        return halftoneThreshold;
    }

    @Override
    public void setHalftoneThreshold(int halftoneThreshold) {

        this.halftoneThreshold = halftoneThreshold;
    }

    @Override
    public int getNumCopies() {

        // Defaults to 1. Zero or negative values are stored as given, with no check here.
        return numCopies;
    }

    @Override
    public void setNumCopies(int num) {
        this.numCopies = num;
    }

    @Override
    public PrintImageSettings.PrintQuality getPrintQuality() {

        return printQuality != null ? printQuality : PrintImageSettings.PrintQuality.Best;
    }

    @Override
    public void setPrintQuality(PrintImageSettings.PrintQuality printQuality) {

        this.printQuality = printQuality;
    }

    /**
     * A null density reads back as UsePrinterSetting, the same value the constructor sets.
     */
    public Density getDensity() { return density != null ? density : Density.UsePrinterSetting; }
    public void setDensity(Density density) { this.density = density; }

    // Whether to skip print status check.
    @Override
    public boolean isSkipStatusCheck() {

        return skipStatusCheck;
    }
    @Override
    public void setSkipStatusCheck(boolean skipStatusCheck) {

        this.skipStatusCheck = skipStatusCheck;
    }

    @Override
    public boolean isTrimTrailingBlankData() { return trimTrailingBlankData; }
    @Override
    public void setTrimTrailingBlankData(boolean trimTrailingBlankData) { this.trimTrailingBlankData = trimTrailingBlankData; }

    public int getAutoCutForEachPageCount() { return autoCutForEachPageCount; }
    public void setAutoCutForEachPageCount(int autoCutForEachPageCount) { this.autoCutForEachPageCount = autoCutForEachPageCount; }

    public boolean isPeelLabel() { return peelLabel; }
    public void setPeelLabel(boolean peelLabel) {  this.peelLabel = peelLabel; }

    /**
     * No fallback here: if null is stored, null is returned, unlike the enum getters. The
     * constructor default is a roll paper size of 2.0 in inches with all four margins 0.
     */
    public CustomPaperSize getCustomPaperSize() { return customPaperSize; }
    public void setCustomPaperSize(CustomPaperSize customPaperSize) { this.customPaperSize = customPaperSize; }

    public String getWorkPath() {
        return workPath;
    }

    public void setWorkPath(String workPath) {
        this.workPath = workPath;
    }

    public boolean isAutoCut() {
        return autoCut;
    }

    public void setAutoCut(boolean autoCut) {
        this.autoCut = autoCut;
    }

    public boolean isCutAtEnd() {
        return cutAtEnd;
    }

    public void setCutAtEnd(boolean cutAtEnd) {
        this.cutAtEnd = cutAtEnd;
    }

    public int getFeedDirectionMargins() {
        return feedDirectionMargins;
    }

    public void setFeedDirectionMargins(int feedDirectionMargins) {
        this.feedDirectionMargins = feedDirectionMargins;
    }

    public String getCustomRecord() {
        return customRecord;
    }

    public void setCustomRecord(String customRecord) {
        this.customRecord = customRecord;
    }

    @Override
    public PrinterModel getPrinterModel() {

        return printerModel;
    }

    /**
     * The new object starts with the given model and constructor defaults, and every listed field
     * then replaces its default. A field added to the class but not copied here would keep its
     * default in the copy rather than the source value.
     */
    public TDPrintSettings copyPrintSettings(PrinterModel printerModel) {

        TDPrintSettings to = new TDPrintSettings(printerModel);

        // print settings.
        to.scaleMode = this.scaleMode;
        // Fields are read directly rather than through getters, so a null enum in the source stays
        // null in the copy and still resolves through the same getter fallback.
        to.scaleValue = this.scaleValue;
        to.printOrientation = this.printOrientation;
        to.imageRotation = this.imageRotation;
        to.halftone = this.halftone;
        to.hAlignment = this.hAlignment;
        to.vAlignment = this.vAlignment;
        to.compress = this.compress;
        to.halftoneThreshold = this.halftoneThreshold;
        to.numCopies = this.numCopies;
        to.skipStatusCheck = this.skipStatusCheck;
        to.printQuality = this.printQuality;
        to.trimTrailingBlankData = this.trimTrailingBlankData;
        // Both objects end up pointing at the same CustomPaperSize instance, since only the
        // reference is assigned.
        to.customPaperSize = this.customPaperSize;
        to.density = this.density;
        to.peelLabel = this.peelLabel;
        // workPath and customRecord are String references, so the copy shares the same instances
        // as the source.
        to.workPath = this.workPath;

        to.autoCut = this.autoCut;
        to.cutAtEnd = this.cutAtEnd;
        to.autoCutForEachPageCount = this.autoCutForEachPageCount;
        to.feedDirectionMargins = this.feedDirectionMargins;
        to.customRecord = this.customRecord;

        return to;
    }

    /**
     * Called only from the constructor. It resets the image settings together with density, paper
     * size, copies, status check and label options; the cutting fields, feedDirectionMargins,
     * workPath and customRecord keep their prior values.
     */
    private void setDefaultPrintSettings() {

        scaleMode = PrintImageSettings.ScaleMode.FitPageAspect;
        scaleValue = 1.0f;
        printOrientation = PrintImageSettings.Orientation.Portrait;
        imageRotation = PrintImageSettings.Rotation.Rotate0;
        halftone = PrintImageSettings.Halftone.Threshold;
        hAlignment = PrintImageSettings.HorizontalAlignment.Left;
        vAlignment = PrintImageSettings.VerticalAlignment.Top;
        compress = PrintImageSettings.CompressMode.Mode9;
        halftoneThreshold = 128;
        numCopies = 1;

        skipStatusCheck = false;
        printQuality = PrintImageSettings.PrintQuality.Best;
        // Builds a new roll paper size on every construction, so settings objects made separately
        // never share a default paper size instance.
        customPaperSize = CustomPaperSize.newRollPaperSize(2.0f, new CustomPaperSize.Margins(0, 0, 0, 0), CustomPaperSize.Unit.Inch);
        density = Density.UsePrinterSetting;

        autoCutForEachPageCount = 1;
        peelLabel = false;
    }
}
