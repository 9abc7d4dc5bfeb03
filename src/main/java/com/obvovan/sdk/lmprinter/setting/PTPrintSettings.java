/*
 * Holds the settings for one print job on a P-touch printer, combining the shared image options
 * from PrintImageSettings with label size, cutting, chain-print, resolution and margin options.
 * The constructor stores the model, fills defaults through setDefaultPrintSettings, and then
 * switches print quality to Fast for PT_P900W and PT_P950NW. Setters store values without checks,
 * while the enum getters substitute their defaults for null. copyPrintSettings rebuilds an
 * instance for another model and then overwrites its fields from this one.
 */
package com.obvovan.sdk.lmprinter.setting;

import com.obvovan.sdk.lmprinter.PrinterModel;

import java.io.Serializable;

/**
 * P-Touch Print Settings.
 */
public class PTPrintSettings implements PrintSettings, PrintImageSettings, Serializable {
    /**
     * Width6mm is the default and the null fallback of getLabelSize.
     */
    public enum LabelSize {
        Width3_5mm,
        Width6mm,
        Width9mm,
        Width12mm,
        Width18mm,
        Width24mm,
        Width36mm,
        WidthHS_5_8mm,
        WidthHS_8_8mm,
        WidthHS_11_7mm,
        WidthHS_17_7mm,
        WidthHS_23_6mm,
        WidthFL_21x45mm,
        WidthHS_5_2mm,
        WidthHS_9_0mm,
        WidthHS_11_2mm,
        WidthHS_21_0mm,
        WidthHS_31_0mm,
    }

    /**
     * Fixed at construction. It also decides the starting print quality in the constructor.
     */
    private PrinterModel printerModel;
    // Image Print Settings
    private PrintImageSettings.ScaleMode scaleMode;
    /**
     * Starts at 1.0f with no range check, so zero or negative values are kept.
     */
    private float scaleValue;
    private PrintImageSettings.Orientation printOrientation;
    private PrintImageSettings.Rotation imageRotation;
    private PrintImageSettings.Halftone halftone;
    private PrintImageSettings.HorizontalAlignment hAlignment;
    private PrintImageSettings.VerticalAlignment vAlignment;
    private PrintImageSettings.CompressMode compress;
    /**
     * Starts at 128 and is stored without range checking.
     */
    private int halftoneThreshold;
    private int numCopies;
    private boolean skipStatusCheck;
    /**
     * setDefaultPrintSettings does not assign this field, so it starts at Java's default of false.
     */
    private boolean trimTrailingBlankData;
    private PrintImageSettings.PrintQuality printQuality;

    // Common Print Settings
    private LabelSize labelSize;
    private boolean cutmarkPrint;
    /**
     * Starts as false. It is the last assignment in setDefaultPrintSettings.
     */
    private boolean cutPause;

    // Label Setting
    private boolean autoCut;
    private boolean halfCut;
    private boolean chainPrint;
    /**
     * Starts at 1. Any int, including 0 or a negative count, is stored as given.
     */
    private int autoCutForEachPageCount;

    // その他
    private boolean specialTapePrint;
    /**
     * Normal is the default and the null fallback of getResolution.
     */
    private PrintImageSettings.Resolution resolution;
    private boolean forceVanishingMargin;
    /**
     * setDefaultPrintSettings does not assign this field, so it starts at 0.
     */
    private int feedDirectionMargins;

    /**
     * Null until setWorkPath is called, and getWorkPath returns it without a fallback.
     */
    private String workPath;

    /**
     * The order is required here. setDefaultPrintSettings sets printQuality to Best, and only the
     * check after it can replace that with Fast. For example, PT_P900W ends with Fast and any
     * other model ends with Best; swapping the two steps would leave the listed models at Best.
     */
    public PTPrintSettings(PrinterModel printerModel) {
        this.printerModel = printerModel;
        setDefaultPrintSettings();
        // These models default to fast print quality
        if (printerModel == PrinterModel.PT_P900W || printerModel == PrinterModel.PT_P950NW) {
            this.printQuality = PrintImageSettings.PrintQuality.Fast;
        }
    }

    // region PrintSettings
    @Override
    public PrintImageSettings.ScaleMode getScaleMode() {
        // These fallbacks mirror setDefaultPrintSettings, so a setter called with null behaves
        // like resetting that option. For example, setHalftone(null) makes getHalftone return
        // Threshold.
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
        // Null falls back to Best even for PT_P900W and PT_P950NW, whose constructed default is
        // Fast, because the fallback does not depend on the model.
        return printQuality == null ? PrintImageSettings.PrintQuality.Best : printQuality;
    }
    // endregion

    public LabelSize getLabelSize()
    {
        return labelSize == null ? LabelSize.Width6mm : labelSize;
    }

    public PrintImageSettings.Resolution getResolution()
    {
        return resolution == null ? PrintImageSettings.Resolution.Normal : resolution;
    }

    /**
     * 個別で設定している印刷パラメータを別の機種でも使えるように変換します。
     */
    public PTPrintSettings copyPrintSettings(PrinterModel printerModel) {
        // The constructor runs for the target model first. A copy made for PT_P950NW therefore
        // briefly holds Fast quality, but the assignment to printQuality below replaces it with
        // this instance's value. Every field except printerModel is then taken from this instance,
        // with objects shared by reference.
        PTPrintSettings copyPrintSettings = new PTPrintSettings(printerModel);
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
        copyPrintSettings.labelSize = this.labelSize;
        copyPrintSettings.cutmarkPrint = this.cutmarkPrint;
        copyPrintSettings.cutPause = this.cutPause;
        copyPrintSettings.autoCut = this.autoCut;
        copyPrintSettings.halfCut = this.halfCut;
        copyPrintSettings.chainPrint = this.chainPrint;
        copyPrintSettings.specialTapePrint = this.specialTapePrint;
        copyPrintSettings.resolution = this.resolution;
        copyPrintSettings.autoCutForEachPageCount = this.autoCutForEachPageCount;
        copyPrintSettings.forceVanishingMargin = this.forceVanishingMargin;
        copyPrintSettings.feedDirectionMargins = this.feedDirectionMargins;
        copyPrintSettings.workPath = this.workPath;
        return copyPrintSettings;
    }

    /**
     * Only the constructor calls this method. It leaves trimTrailingBlankData,
     * feedDirectionMargins and workPath at Java's defaults of false, 0 and null.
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
        // The constructor replaces this Best with Fast afterwards for PT_P900W and PT_P950NW.
        this.printQuality = PrintImageSettings.PrintQuality.Best;
        this.labelSize = LabelSize.Width6mm;
        this.cutmarkPrint = false;
        this.autoCut = false;
        this.halfCut = false;
        this.chainPrint = false;
        this.autoCutForEachPageCount = 1;
        this.specialTapePrint = false;
        this.resolution = PrintImageSettings.Resolution.Normal;
        this.forceVanishingMargin = false;
        this.cutPause = false;
    }

    public int getAutoCutForEachPageCount() {
        return this.autoCutForEachPageCount;
    }
    /**
     * Returns 0 unless setFeedDirectionMargins has stored another value.
     */
    public int getFeedDirectionMargins() {
        return this.feedDirectionMargins;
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
    public boolean isAutoCut() {
        return this.autoCut;
    }
    public boolean isChainPrint() {
        return this.chainPrint;
    }
    public boolean isCutPause() {
        return this.cutPause;
    }
    public boolean isCutmarkPrint() {
        return this.cutmarkPrint;
    }
    public boolean isForceVanishingMargin() {
        return this.forceVanishingMargin;
    }
    public boolean isHalfCut() {
        return this.halfCut;
    }
    @Override
    public boolean isSkipStatusCheck() {
        return skipStatusCheck;
    }
    public boolean isSpecialTapePrint() {
        return this.specialTapePrint;
    }
    @Override
    public boolean isTrimTrailingBlankData() {
        return trimTrailingBlankData;
    }
    public void setAutoCut(boolean autoCut) {
        this.autoCut = autoCut;
    }
    /**
     * Stored as given, with no lower bound enforced here.
     */
    public void setAutoCutForEachPageCount(int count) {
        this.autoCutForEachPageCount = count;
    }
    public void setChainPrint(boolean chainPrint) {
        this.chainPrint = chainPrint;
    }
    /**
     * Setters in this class store the argument unchanged and do no validation. Passing null for an
     * enum option makes its getter fall back to the default.
     */
    @Override
    public void setCompress(PrintImageSettings.CompressMode compress) {
        this.compress = compress;
    }
    public void setCutPause(boolean cutPause) {
        this.cutPause = cutPause;
    }
    public void setCutmarkPrint(boolean cutmarkPrint) {
        this.cutmarkPrint = cutmarkPrint;
    }
    public void setFeedDirectionMargins(int value) {
        this.feedDirectionMargins = value;
    }
    public void setForceVanishingMargin(boolean forceVanishingMargin) {
        this.forceVanishingMargin = forceVanishingMargin;
    }
    @Override
    public void setHAlignment(PrintImageSettings.HorizontalAlignment hAlignment) {
        this.hAlignment = hAlignment;
    }
    /**
     * Each cutting flag is stored independently. This class does not make autoCut, halfCut,
     * chainPrint and cutPause depend on one another.
     */
    public void setHalfCut(boolean halfCut) {
        this.halfCut = halfCut;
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
    /**
     * Passing null makes getLabelSize return Width6mm.
     */
    public void setLabelSize(PTPrintSettings.LabelSize labelSize) {
        this.labelSize = labelSize;
    }
    @Override
    public void setNumCopies(int num) {
        this.numCopies = num;
    }
    @Override
    public void setPrintOrientation(PrintImageSettings.Orientation orientation) {
        this.printOrientation = orientation;
    }
    /**
     * Overrides the model-based default set in the constructor. Passing null makes getPrintQuality
     * return Best for every model.
     */
    @Override
    public void setPrintQuality(PrintImageSettings.PrintQuality printQuality) {
        this.printQuality = printQuality;
    }
    /**
     * Passing null makes getResolution return Normal.
     */
    public void setResolution(PrintImageSettings.Resolution resolution) {
        this.resolution = resolution;
    }
    @Override
    public void setScaleMode(PrintImageSettings.ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }
    @Override
    public void setScaleValue(float value) {
        this.scaleValue = value;
    }
    @Override
    public void setSkipStatusCheck(boolean skipStatusCheck) {
        this.skipStatusCheck = skipStatusCheck;
    }
    public void setSpecialTapePrint(boolean specialTapePrint) {
        this.specialTapePrint = specialTapePrint;
    }
    @Override
    public void setTrimTrailingBlankData(boolean trimTrailingBlankData) {
        this.trimTrailingBlankData = trimTrailingBlankData;
    }
    @Override
    public void setVAlignment(PrintImageSettings.VerticalAlignment vAlignment) {
        this.vAlignment = vAlignment;
    }
    /**
     * copyPrintSettings carries this value into copies. Passing null returns it to its initial
     * state.
     */
    public void setWorkPath(String workPath) {
        this.workPath = workPath;
    }
}
