/*
 * Declares a getter and a setter for each image print option, typed by the nested enums, and
 * leaves storing the values to implementations.
 */
package com.obvovan.sdk.lmprinter.setting;

/**
 * Options for printing an image. Each enum holds the values the settings classes use.
 */
public interface PrintImageSettings {
    /**
     * Every enum here except PrintQuality has a single constant, so its setting takes only one
     * non-null value.
     */
    enum ScaleMode {FitPageAspect,}

    enum Orientation {Portrait,}

    enum Rotation {Rotate0,}

    enum Halftone {Threshold,}

    enum HorizontalAlignment {Left,}

    enum VerticalAlignment {Top,}

    enum CompressMode {Mode9,}

    /**
     * PrintQuality is the only option with a choice: Best or Fast.
     */
    enum PrintQuality {Best, Fast,}

    enum Resolution {Normal,}

    ScaleMode getScaleMode();

    void setScaleMode(ScaleMode scaleMode);

    float getScaleValue();

    void setScaleValue(float scaleValue);

    Orientation getPrintOrientation();

    void setPrintOrientation(Orientation orientation);

    Rotation getImageRotation();

    void setImageRotation(Rotation rotation);

    Halftone getHalftone();

    void setHalftone(Halftone halftone);

    HorizontalAlignment getHAlignment();

    void setHAlignment(HorizontalAlignment alignment);

    VerticalAlignment getVAlignment();

    void setVAlignment(VerticalAlignment alignment);

    CompressMode getCompress();

    void setCompress(CompressMode compress);

    /**
     * A plain int, with no range enforced by this interface.
     */
    int getHalftoneThreshold();

    void setHalftoneThreshold(int halftoneThreshold);

    boolean isSkipStatusCheck();

    void setSkipStatusCheck(boolean skipStatusCheck);

    PrintQuality getPrintQuality();

    void setPrintQuality(PrintQuality printQuality);

    boolean isTrimTrailingBlankData();

    void setTrimTrailingBlankData(boolean trimTrailingBlankData);
}
