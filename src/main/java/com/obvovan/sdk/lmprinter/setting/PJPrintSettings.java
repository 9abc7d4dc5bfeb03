/*
 * Holds the settings for one print job on a PJ printer model, combining the shared image options
 * from PrintImageSettings with paper, feed, density, roll-case and speed options. The constructor
 * records the model and then fills the options with defaults through setDefaultPrintSettings, so a
 * new object can be used without further calls. Setters store whatever they are given, including
 * null. The enum getters replace null with the same value the defaults use, so callers never see
 * null through them. copyPrintSettings builds a second instance for another model and carries
 * every other field across by assignment.
 */
package com.obvovan.sdk.lmprinter.setting;

import com.obvovan.sdk.lmprinter.PrinterModel;

import java.io.Serializable;

/**
 * Implementing both PrintSettings and PrintImageSettings lets the same object be passed wherever
 * either view is expected. Because it is Serializable, every field here, including printerModel
 * and paperSize, goes into the serialized form.
 */
public class PJPrintSettings implements PrintSettings, PrintImageSettings, Serializable {
    // Printer Settings
    public enum RollCase {
        /**
         * No control
         */
        None,
        /**
         * PA-RC-001 Without Anti-curl function
         */
        PARC001_NoAntiCurl,
        /**
         * PA-RC-001 With Anti-curl function
         */
        PARC001,
        /**
         * PA-RC-001 Short Feed
         */
        PARC001_ShortFeed,
        /**
         * Keep Printer Setting
         */
        KeepPrinterSetting,
    }

    /**
     * HighSpeed is the default and the null fallback of getPrintSpeed. UsePrinterSetting is one of
     * the choices, so deferring to the printer has to be selected explicitly.
     */
    public enum PrintSpeed {
        HighSpeed,
        MediumHighSpeed,
        MediumLowSpeed,
        LowSpeed,
        Fast_DraftQuality,
        Fast_LineConversion,
        UsePrinterSetting,
        Speed_2_5inchPerSec,
        Speed_1_9inchPerSec,
        Speed_1_6inchPerSec,
        Speed_1_1inchPerSec,
    }

    /**
     * Eleven graded levels run from WeakLevel5 through Neutral to StrongLevel5. UsePrinterSetting,
     * not Neutral, is the default and the null fallback of getDensity.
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
        /**
         * Use Printer Side Setting
         */
        UsePrinterSetting,
    }

    /**
     * NoFeed is the default and the null fallback of getFeedMode. This class does not link
     * extraFeedDots to any of these modes.
     */
    public enum FeedMode {
        /**
         * No Paper Feed
         */
        NoFeed,
        /**
         * Fixed Page Size
         */
        FixedPage,
        /**
         * Feed to End of Page
         */
        EndOfPage,
        /**
         * Feed to End of Page and Retract
         */
        EndOfPageRetract,
    }

    /**
     * Left is the default and the null fallback of getPaperInsertionPosition.
     */
    public enum PaperInsertionPosition {
        Left,
        Center,
        Right,
    }

    /**
     * Roll is the default and the null fallback of getPaperType.
     */
    public enum PaperType {
        Roll,
        CutSheet,
        PerforatedRoll,
    }

    /**
     * Only the constructor assigns this field, and nothing changes it afterwards.
     * copyPrintSettings takes the target model as an argument rather than reusing this one.
     */
    private PrinterModel printerModel;
    // Print Settings
    // Image Print Settings
    private PrintImageSettings.ScaleMode scaleMode;
    /**
     * Starts at 1.0f. Because it is a primitive it has no null fallback, and zero or negative
     * values are stored exactly as given.
     */
    private float scaleValue;
    private PrintImageSettings.Orientation printOrientation;
    private PrintImageSettings.Rotation imageRotation;
    private PrintImageSettings.Halftone halftone;
    private PrintImageSettings.HorizontalAlignment hAlignment;
    private PrintImageSettings.VerticalAlignment vAlignment;
    private PrintImageSettings.CompressMode compress;
    /**
     * Starts at 128 and is stored without a range check, so any int passed to setHalftoneThreshold
     * is returned as is.
     */
    private int halftoneThreshold;
    /**
     * Starts at 1. Zero or negative counts are accepted and stored unchanged.
     */
    private int numCopies;
    private boolean skipStatusCheck;
    /**
     * setDefaultPrintSettings does not assign this field, so it starts at Java's default of false.
     */
    private boolean trimTrailingBlankData;
    private PrintImageSettings.PrintQuality printQuality;

    // Common Print Settings
    private PJPaperSize paperSize;
    private PaperType paperType;
    private PaperInsertionPosition paperInsertionPosition;
    private FeedMode feedMode;
    /**
     * Starts at 0 and is returned unchanged by getExtraFeedDots.
     */
    private int extraFeedDots;

    // Printer Settings
    private Density density;
    private RollCase rollCase;
    private PrintSpeed printSpeed;

    private boolean usingCarbonCopyPaper;
    private boolean printDashLine;

    /**
     * The defaults do not assign this field, so it is null until setWorkPath is called.
     * getWorkPath has no fallback and returns that null.
     */
    private String workPath;
    /**
     * The defaults do not assign this field either, so it holds 0 until
     * setForceStretchPrintableArea stores another value.
     */
    private int forceStretchPrintableArea;

    /**
     * The model is stored first and the defaults are filled in second, so no enum option is null
     * right after construction. A null printerModel is accepted and kept.
     */
    public PJPrintSettings(PrinterModel printerModel) {
        this.printerModel = printerModel;
        setDefaultPrintSettings();
    }

    // region PrintSettings
    @Override
    public PrintImageSettings.ScaleMode getScaleMode() {
        // These null fallbacks mirror setDefaultPrintSettings, so calling a setter with null acts
        // like resetting that option. For example, setScaleMode(null) makes this return
        // FitPageAspect.
        return scaleMode == null ? PrintImageSettings.ScaleMode.FitPageAspect : scaleMode;
    }

    @Override
    public PrintImageSettings.Orientation getPrintOrientation() {
        return printOrientation == null ? PrintImageSettings.Orientation.Portrait : printOrientation;
    }

    @Override
    public PrintImageSettings.Rotation getImageRotation() {
        return imageRotation == null ? PrintImageSettings.Rotation.Rotate0 : imageRotation;
    }

    @Override
    public PrintImageSettings.Halftone getHalftone() {
        return halftone == null ? PrintImageSettings.Halftone.Threshold : halftone;
    }

    @Override
    public PrintImageSettings.HorizontalAlignment getHAlignment() {
        return hAlignment == null ? PrintImageSettings.HorizontalAlignment.Left : hAlignment;
    }

    @Override
    public PrintImageSettings.VerticalAlignment getVAlignment() {
        return vAlignment == null ? PrintImageSettings.VerticalAlignment.Top : vAlignment;
    }

    @Override
    public PrintImageSettings.CompressMode getCompress() {
        return compress == null ? PrintImageSettings.CompressMode.Mode9 : compress;
    }

    @Override
    public PrintImageSettings.PrintQuality getPrintQuality() {
        // Best is returned for null here, matching the value the defaults assign.
        return printQuality == null ? PrintImageSettings.PrintQuality.Best : printQuality;
    }

    public PaperType getPaperType() {
        return paperType == null ? PaperType.Roll : paperType;
    }

    public PaperInsertionPosition getPaperInsertionPosition() {
        return paperInsertionPosition == null ? PaperInsertionPosition.Left : paperInsertionPosition;
    }

    public FeedMode getFeedMode() {
        return feedMode == null ? FeedMode.NoFeed : feedMode;
    }

    public Density getDensity() {
        return density == null ? Density.UsePrinterSetting : density;
    }
    public RollCase getRollCase()
    {
        return rollCase == null ? RollCase.None : rollCase;
    }

    public PrintSpeed getPrintSpeed()
    {
        return printSpeed == null ? PrintSpeed.HighSpeed : printSpeed;
    }

    // endregion

    public PJPrintSettings copyPrintSettings(PrinterModel printerModel) {
        // Building the copy through the constructor first applies the defaults for the new model.
        // Each field is then overwritten from this instance, so the result matches the source
        // except for printerModel. References are assigned, not duplicated, so both instances end
        // up holding the same PJPaperSize object and workPath string.
        PJPrintSettings copyPrintSettings = new PJPrintSettings(printerModel);
        copyPrintSettings.scaleMode = this.scaleMode;
        copyPrintSettings.scaleValue = this.scaleValue;
        copyPrintSettings.printOrientation = this.printOrientation;
        copyPrintSettings.imageRotation = this.imageRotation;
        copyPrintSettings.halftone = this.halftone;
        copyPrintSettings.hAlignment = this.hAlignment;
        copyPrintSettings.vAlignment = this.vAlignment;
        copyPrintSettings.compress = this.compress;
        copyPrintSettings.halftoneThreshold = this.halftoneThreshold;
        copyPrintSettings.numCopies = this.numCopies;
        copyPrintSettings.skipStatusCheck = this.skipStatusCheck;
        copyPrintSettings.printQuality = this.printQuality;
        copyPrintSettings.trimTrailingBlankData = this.trimTrailingBlankData;
        copyPrintSettings.paperSize = this.paperSize;
        copyPrintSettings.paperType = this.paperType;
        copyPrintSettings.paperInsertionPosition = this.paperInsertionPosition;
        copyPrintSettings.feedMode = this.feedMode;
        copyPrintSettings.extraFeedDots = this.extraFeedDots;
        copyPrintSettings.density = this.density;
        copyPrintSettings.rollCase = this.rollCase;
        copyPrintSettings.printSpeed = this.printSpeed;
        copyPrintSettings.usingCarbonCopyPaper = this.usingCarbonCopyPaper;
        copyPrintSettings.printDashLine = this.printDashLine;
        copyPrintSettings.workPath = this.workPath;
        copyPrintSettings.forceStretchPrintableArea = this.forceStretchPrintableArea;
        return copyPrintSettings;
    }

    /**
     * Only the constructor calls this method. It assigns every option except
     * trimTrailingBlankData, workPath and forceStretchPrintableArea, which keep Java's defaults of
     * false, null and 0.
     */
    private void setDefaultPrintSettings() {
        this.scaleMode = PrintImageSettings.ScaleMode.FitPageAspect;
        this.scaleValue = 1.0f;
        this.printOrientation = PrintImageSettings.Orientation.Portrait;
        this.imageRotation = PrintImageSettings.Rotation.Rotate0;
        this.halftone = PrintImageSettings.Halftone.Threshold;
        this.hAlignment = PrintImageSettings.HorizontalAlignment.Left;
        this.vAlignment = PrintImageSettings.VerticalAlignment.Top;
        this.compress = PrintImageSettings.CompressMode.Mode9;
        this.halftoneThreshold = 128;
        this.numCopies = 1;
        this.skipStatusCheck = false;
        this.printQuality = PrintImageSettings.PrintQuality.Best;
        // Paper size starts as the A4 entry obtained from PJPaperSize.newPaperSize.
        this.paperSize = PJPaperSize.newPaperSize(PJPaperSize.PaperSize.A4);
        this.paperType = PaperType.Roll;
        this.paperInsertionPosition = PaperInsertionPosition.Left;
        this.feedMode = FeedMode.NoFeed;
        this.extraFeedDots = 0;
        this.density = Density.UsePrinterSetting;
        this.rollCase = RollCase.None;
        this.printSpeed = PrintSpeed.HighSpeed;
        this.usingCarbonCopyPaper = false;
        this.printDashLine = false;
    }

    public int getExtraFeedDots() {
        return this.extraFeedDots;
    }

    public int getForceStretchPrintableArea() {
        return this.forceStretchPrintableArea;
    }

    @Override
    public int getHalftoneThreshold() {
        return halftoneThreshold;
    }

    @Override
    public int getNumCopies() {
        return numCopies;
    }

    /**
     * Unlike the enum getters, this substitutes no default, so after setPaperSize(null) it returns
     * null.
     */
    public PJPaperSize getPaperSize() {
        return this.paperSize;
    }

    @Override
    public PrinterModel getPrinterModel() {
        return printerModel;
    }

    @Override
    public float getScaleValue() {
        return scaleValue;
    }

    public String getWorkPath() {
        return this.workPath;
    }

    public boolean isPrintDashLine() {
        return this.printDashLine;
    }

    @Override
    public boolean isSkipStatusCheck() {
        return skipStatusCheck;
    }

    @Override
    public boolean isTrimTrailingBlankData() {
        return trimTrailingBlankData;
    }

    public boolean isUsingCarbonCopyPaper() {
        return this.usingCarbonCopyPaper;
    }

    /**
     * Setters in this class store the argument unchanged and do no validation. Passing null for an
     * enum option makes its getter fall back to the default.
     */
    @Override
    public void setCompress(PrintImageSettings.CompressMode compress) {
        this.compress = compress;
    }

    public void setDensity(PJPrintSettings.Density density) {
        this.density = density;
    }

    /**
     * Stored as given, and negative values are not rejected here.
     */
    public void setExtraFeedDots(int extraFeedDots)
    {
        this.extraFeedDots = extraFeedDots;
    }

    public void setFeedMode(PJPrintSettings.FeedMode feedMode)
    {
        this.feedMode = feedMode;
    }

    public void setForceStretchPrintableArea(int value) {
        this.forceStretchPrintableArea = value;
    }

    @Override
    public void setHAlignment(PrintImageSettings.HorizontalAlignment hAlignment) {
        this.hAlignment = hAlignment;
    }

    @Override
    public void setHalftone(PrintImageSettings.Halftone halftone) {
        this.halftone = halftone;
    }

    @Override
    public void setHalftoneThreshold(int value) {
        this.halftoneThreshold = value;
    }

    @Override
    public void setImageRotation(PrintImageSettings.Rotation rotation) {
        this.imageRotation = rotation;
    }

    @Override
    public void setNumCopies(int num) {
        this.numCopies = num;
    }

    public void setPaperInsertionPosition(PJPrintSettings.PaperInsertionPosition position) {
        this.paperInsertionPosition = position;
    }

    /**
     * Keeps the caller's reference rather than a copy. A null argument is stored and later
     * returned by getPaperSize.
     */
    public void setPaperSize(PJPaperSize paperSize) {
        this.paperSize = paperSize;
    }

    public void setPaperType(PJPrintSettings.PaperType paperType) {
        this.paperType = paperType;
    }

    public void setPrintDashLine(boolean printDashLine) {
        this.printDashLine = printDashLine;
    }

    @Override
    public void setPrintOrientation(PrintImageSettings.Orientation orientation) {
        this.printOrientation = orientation;
    }

    @Override
    public void setPrintQuality(PrintImageSettings.PrintQuality printQuality) {
        this.printQuality = printQuality;
    }

    public void setPrintSpeed(PJPrintSettings.PrintSpeed printSpeed) {
        this.printSpeed = printSpeed;
    }

    public void setRollCase(PJPrintSettings.RollCase rollCase) {
        this.rollCase = rollCase;
    }

    @Override
    public void setScaleMode(PrintImageSettings.ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }

    /**
     * Stored regardless of the current scaleMode, because this class does not tie the two
     * together.
     */
    @Override
    public void setScaleValue(float value) {
        this.scaleValue = value;
    }

    @Override
    public void setSkipStatusCheck(boolean skipStatusCheck) {
        this.skipStatusCheck = skipStatusCheck;
    }

    @Override
    public void setTrimTrailingBlankData(boolean trimTrailingBlankData) {
        this.trimTrailingBlankData = trimTrailingBlankData;
    }

    public void setUsingCarbonCopyPaper(boolean usingCarbonCopyPaper) {
        this.usingCarbonCopyPaper = usingCarbonCopyPaper;
    }

    @Override
    public void setVAlignment(PrintImageSettings.VerticalAlignment vAlignment) {
        this.vAlignment = vAlignment;
    }

    /**
     * copyPrintSettings carries this value into copies like every other field. Passing null
     * returns it to its initial state.
     */
    public void setWorkPath(String workPath) {
        this.workPath = workPath;
    }
}
