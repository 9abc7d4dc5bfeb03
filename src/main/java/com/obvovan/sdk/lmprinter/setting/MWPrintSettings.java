/*
 * Holds the print options for one printer model and implements both shared settings interfaces.
 * The constructor stores the model and then fills in defaults; the default paper size is the one
 * default that depends on the model. The enum getters and getPaperSize fall back to those same
 * defaults when a setter stored null, so they never return null. The primitive getters and
 * getWorkPath return stored values as they are. copyPrintSettings builds a fresh instance for
 * another model and then overwrites its defaults with this instance's raw fields.
 */
package com.obvovan.sdk.lmprinter.setting;

import com.obvovan.sdk.lmprinter.PrinterModel;

import java.io.Serializable;

public class MWPrintSettings implements PrintSettings, PrintImageSettings, Serializable {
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
    private PaperSize paperSize;
    private String workPath;

    /**
     * The model must be assigned before setDefaultPrintSettings runs, because that method reads it
     * to choose the paper size.
     */
    public MWPrintSettings(PrinterModel printerModel) {
        this.printerModel = printerModel;
        setDefaultPrintSettings();
    }

    @Override
    public ScaleMode getScaleMode() {
        // Each enum getter returns the stored value or, if a setter stored null, the value
        // setDefaultPrintSettings assigns. Here that value is FitPageAspect.
        return scaleMode != null ? scaleMode : ScaleMode.FitPageAspect;
    }

    @Override
    public Orientation getPrintOrientation() {
        return printOrientation != null ? printOrientation : Orientation.Portrait;
    }

    @Override
    public Rotation getImageRotation() {
        return imageRotation != null ? imageRotation : Rotation.Rotate0;
    }

    @Override
    public Halftone getHalftone() {
        return halftone != null ? halftone : Halftone.Threshold;
    }

    @Override
    public HorizontalAlignment getHAlignment() {
        return hAlignment != null ? hAlignment : HorizontalAlignment.Left;
    }

    @Override
    public VerticalAlignment getVAlignment() {
        return vAlignment != null ? vAlignment : VerticalAlignment.Top;
    }

    @Override
    public CompressMode getCompress() {
        return compress != null ? compress : CompressMode.Mode9;
    }

    @Override
    public PrintQuality getPrintQuality() {
        return printQuality != null ? printQuality : PrintQuality.Best;
    }

    public PaperSize getPaperSize() {
        // The fallback is always A6, even for models whose constructor default is A7. For such a
        // model, setPaperSize(null) makes this getter return A6.
        return paperSize != null ? paperSize : PaperSize.A6;
    }

    /**
     * Copies raw fields rather than getter results, so a null stays null in the copy and still
     * falls back there. The source's paper size replaces the new model's default, so copying A6
     * settings to a model that defaults to A7 keeps A6. The copy also gets the source's workPath.
     */
    public MWPrintSettings copyPrintSettings(PrinterModel printerModel) {
        MWPrintSettings settings = new MWPrintSettings(printerModel);
        settings.setScaleMode(scaleMode);
        settings.setScaleValue(scaleValue);
        settings.setPrintOrientation(printOrientation);
        settings.setImageRotation(imageRotation);
        settings.setHalftone(halftone);
        settings.setHAlignment(hAlignment);
        settings.setVAlignment(vAlignment);
        settings.setCompress(compress);
        settings.setHalftoneThreshold(halftoneThreshold);
        settings.setNumCopies(numCopies);
        settings.setSkipStatusCheck(skipStatusCheck);
        settings.setPrintQuality(printQuality);
        settings.setTrimTrailingBlankData(trimTrailingBlankData);
        settings.setPaperSize(paperSize);
        settings.setWorkPath(workPath);

        return settings;
    }

    /**
     * trimTrailingBlankData and workPath are not set here, so they start as false and null.
     */
    private void setDefaultPrintSettings() {
        scaleMode = ScaleMode.FitPageAspect;
        scaleValue = 1f;
        printOrientation = Orientation.Portrait;
        imageRotation = Rotation.Rotate0;
        halftone = Halftone.Threshold;
        hAlignment = HorizontalAlignment.Left;
        vAlignment = VerticalAlignment.Top;
        compress = CompressMode.Mode9;
        // These are primitives with no fallback in their getters. A value set later, including 0
        // or a negative number, is returned unchanged.
        halftoneThreshold = 128;
        numCopies = 1;
        skipStatusCheck = false;
        printQuality = PrintQuality.Best;
        paperSize = PaperSize.A6;

        // Only these four models switch the default to A7; every other model, including null,
        // keeps A6.
        if (printerModel == PrinterModel.MW_140BT ||
                printerModel == PrinterModel.MW_145BT ||
                printerModel == PrinterModel.MW_145MFi ||
                printerModel == PrinterModel.MW_170){
            paperSize = PaperSize.A7;
        }
    }

    public enum PaperSize {A6, A7,}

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
        // Has no default, so this returns null until setWorkPath is called.
        return workPath;
    }

    @Override
    public boolean isSkipStatusCheck() {
        return skipStatusCheck;
    }

    @Override
    public boolean isTrimTrailingBlankData() {
        return trimTrailingBlankData;
    }

    @Override
    public void setCompress(CompressMode compress) {
        this.compress = compress;
    }

    @Override
    public void setHAlignment(HorizontalAlignment hAlignment) {
        this.hAlignment = hAlignment;
    }

    @Override
    public void setHalftone(Halftone halftone) {
        this.halftone = halftone;
    }

    @Override
    public void setHalftoneThreshold(int halftoneThreshold) {
        this.halftoneThreshold = halftoneThreshold;
    }

    @Override
    public void setImageRotation(Rotation imageRotation) {
        this.imageRotation = imageRotation;
    }

    @Override
    public void setNumCopies(int numCopies) {
        // The value is stored without any range check.
        this.numCopies = numCopies;
    }

    public void setPaperSize(PaperSize paperSize) {
        this.paperSize = paperSize;
    }

    @Override
    public void setPrintOrientation(Orientation printOrientation) {
        this.printOrientation = printOrientation;
    }

    @Override
    public void setPrintQuality(PrintQuality printQuality) {
        this.printQuality = printQuality;
    }

    @Override
    public void setScaleMode(ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }

    @Override
    public void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
    }

    @Override
    public void setSkipStatusCheck(boolean skipStatusCheck) {
        this.skipStatusCheck = skipStatusCheck;
    }

    @Override
    public void setTrimTrailingBlankData(boolean trimTrailingBlankData) {
        this.trimTrailingBlankData = trimTrailingBlankData;
    }

    @Override
    public void setVAlignment(VerticalAlignment vAlignment) {
        this.vAlignment = vAlignment;
    }

    public void setWorkPath(String workPath) {
        this.workPath = workPath;
    }
}
