/*
 * Describes the media loaded in a printer: its type, ink and background colours, width and height,
 * and two raw label-size IDs, one for each printer family. The fields are package-private and have
 * only getters, so they are filled within this package. getPTLabelSize and getQLLabelSize pass the
 * stored raw IDs to static translators. Each translator looks the ID up in a LabelInfo table and
 * maps the constant it gets to a print-settings label size, returning null when there is no
 * mapping.
 */
package com.obvovan.sdk.lmprinter;

import com.obvovan.ptouch.sdk.LabelInfo;
import com.obvovan.sdk.lmprinter.setting.PTPrintSettings;
import com.obvovan.sdk.lmprinter.setting.QLPrintSettings;

public class MediaInfo {
    /**
     * Besides concrete colours, this enum carries Incompatible and Unknown values that name no
     * colour, and callers must handle these as well.
     */
    public enum InkColor {
        Standard,
        White,
        Others,
        Red,
        Blue,
        Black,
        Gold,
        RedAndBlack,
        FabricBlue,
        CleaningBlack,
        StencilBlack,
        Incompatible,
        Unknown,
    }

    /**
     * As with InkColor, the last two values, Incompatible and Unknown, name no background colour.
     */
    public enum BackgroundColor {
        Standard,
        White,
        Others,
        Clear,
        Red,
        Blue,
        Yellow,
        Green,
        Black,
        ClearWithWhiteInk,
        PremiumGold,
        PremiumSilver,
        PremiumOthers,
        MaskingOthers,
        MatteWhite,
        MatteClear,
        MatteSilver,
        SatinGold,
        SatinSilver,
        PastelPurple,
        BlueWithWhiteInk,
        RedWithWhiteInk,
        FluorescentOrange,
        FluorescentYellow,
        BerryPink,
        LightGray,
        LimeGreen,
        SatinNavyBlue,
        SatinWineRed,
        FabricYellow,
        FabricPink,
        FabricBlue,
        TubeWhite,
        TubeIndeterminate,
        SelfLaminatedWhite,
        FlexibleWhite,
        FlexibleYellow,
        CleaningWhite,
        StencilWhite,
        LightBlue_Satin,
        Mint_Satin,
        Silver_Satin,
        Incompatible,
        Unknown,
    }

    public enum MediaType {
        PTLaminate,
        PTNonLaminate,
        PTFabric,
        QLInfiniteLable,
        QLDieCutLable,
        PTHeatShrink,
        PTFLe,
        PTFlexibleID,
        PTSatin,
        PTSelfLaminate,
        PTHeatShrink3_1,
        Incompatible,
        Unknown,
    };

    MediaType mediaType;

    BackgroundColor backgroundColor;
    InkColor inkColor;

    /**
     * The sizes are ints, so they hold whole millimetres only and cannot store a fractional width
     * or height.
     */
    int width_mm;
    boolean isHeightInfinite;
    int height_mm;

    /**
     * These raw IDs are kept unconverted, and the getters below translate them again on every call
     * instead of caching the result.
     */
    int QLLabelSize_raw;
    int PTLabelSize_raw;

    /**
     * Returns null when PTLabelSize_raw maps to none of the sizes listed in transPTLabelSize.
     */
    public PTPrintSettings.LabelSize getPTLabelSize() {
        return transPTLabelSize(PTLabelSize_raw);
    }

    /**
     * Converts the raw ID to a PT LabelInfo constant and then to the matching settings size. The
     * heat-shrink constants carry rounded tape widths while the settings sizes give finer ones,
     * for example HS_W6 becomes WidthHS_5_8mm and HS3_W5 becomes WidthHS_5_2mm.
     */
    static PTPrintSettings.LabelSize transPTLabelSize(int PTLabelInfo_label_id)
    {
        LabelInfo.PT labelInfo_label_id = LabelInfo.PT.valueFromID(PTLabelInfo_label_id);

        switch (labelInfo_label_id)
        {
            case W3_5:
                return PTPrintSettings.LabelSize.Width3_5mm;
            case W6:
                return PTPrintSettings.LabelSize.Width6mm;
            case W9:
                return PTPrintSettings.LabelSize.Width9mm;
            case W12:
                return PTPrintSettings.LabelSize.Width12mm;
            case W18:
                return PTPrintSettings.LabelSize.Width18mm;
            case W24:
                return PTPrintSettings.LabelSize.Width24mm;
            case W36:
                return PTPrintSettings.LabelSize.Width36mm;
            case HS_W6:
                return PTPrintSettings.LabelSize.WidthHS_5_8mm;
            case HS_W9:
                return PTPrintSettings.LabelSize.WidthHS_8_8mm;
            case HS_W12:
                return PTPrintSettings.LabelSize.WidthHS_11_7mm;
            case HS_W18:
                return PTPrintSettings.LabelSize.WidthHS_17_7mm;
            case HS_W24:
                return PTPrintSettings.LabelSize.WidthHS_23_6mm;
            case FLE_W21H45:
                return PTPrintSettings.LabelSize.WidthFL_21x45mm;
            case HS3_W5:
                return PTPrintSettings.LabelSize.WidthHS_5_2mm;
            case HS3_W9:
                return PTPrintSettings.LabelSize.WidthHS_9_0mm;
            case HS3_W11:
                return PTPrintSettings.LabelSize.WidthHS_11_2mm;
            case HS3_W21:
                return PTPrintSettings.LabelSize.WidthHS_21_0mm;
            case HS3_W31:
                return PTPrintSettings.LabelSize.WidthHS_31_0mm;

        }

        // Any PT constant not listed above reaches this line, so unsupported media gives null
        // rather than an exception.
        return null;
    }

    /**
     * Returns null when neither QL table has a mapping for QLLabelSize_raw.
     */
    public QLPrintSettings.LabelSize getQLLabelSize() {
        return transQLLabelSize(QLLabelSize_raw);
    }

    /**
     * Tries the QL1115 table first and goes on to the QL700 table with the same raw ID only when
     * no case returned. An ID that the first table handles never reaches the second, and an ID
     * that neither table handles gives null.
     */
    static QLPrintSettings.LabelSize transQLLabelSize(int QLLabelInfo_label_id)
    {
        LabelInfo.QL1115 labelInfo_label_id = LabelInfo.QL1115.valueFromID(QLLabelInfo_label_id);

        switch (labelInfo_label_id)
        {
            case W17H54:
                return QLPrintSettings.LabelSize.DieCutW17H54;
            case W17H87:
                return QLPrintSettings.LabelSize.DieCutW17H87;
            case W23H23:
                return QLPrintSettings.LabelSize.DieCutW23H23;
            case W29H42:
                return QLPrintSettings.LabelSize.DieCutW29H42;
            case W29H90:
                return QLPrintSettings.LabelSize.DieCutW29H90;
            case W38H90:
                return QLPrintSettings.LabelSize.DieCutW38H90;
            case W39H48:
                return QLPrintSettings.LabelSize.DieCutW39H48;
            case W52H29:
                return QLPrintSettings.LabelSize.DieCutW52H29;
            case W62H29:
                return QLPrintSettings.LabelSize.DieCutW62H29;
            case W62H100:
                return QLPrintSettings.LabelSize.DieCutW62H100;
            case W60H86:
                return QLPrintSettings.LabelSize.DieCutW60H86;
            case W102H51:
                return QLPrintSettings.LabelSize.DieCutW102H51;
            case W102H152:
                return QLPrintSettings.LabelSize.DieCutW102H152;
            case W103H164:
                return QLPrintSettings.LabelSize.DieCutW103H164;
            case W12:
                return QLPrintSettings.LabelSize.RollW12;
            case W29:
                return QLPrintSettings.LabelSize.RollW29;
            case W38:
                return QLPrintSettings.LabelSize.RollW38;
            case W50:
                return QLPrintSettings.LabelSize.RollW50;
            case W54:
                return QLPrintSettings.LabelSize.RollW54;
            case W62:
                return QLPrintSettings.LabelSize.RollW62;
            case W102:
                return QLPrintSettings.LabelSize.RollW102;
            case W103:
                return QLPrintSettings.LabelSize.RollW103;
            case DT_W90:
                return QLPrintSettings.LabelSize.DTRollW90;
            case DT_W102:
                return QLPrintSettings.LabelSize.DTRollW102;
            case DT_W102H51:
                return QLPrintSettings.LabelSize.DTRollW102H51;
            case DT_W102H152:
                return QLPrintSettings.LabelSize.DTRollW102H152;
            case W12DIA:
                return QLPrintSettings.LabelSize.RoundW12DIA;
            case W24DIA:
                return QLPrintSettings.LabelSize.RoundW24DIA;
            case W58DIA:
                return QLPrintSettings.LabelSize.RoundW58DIA;

        }

        {
            // This block keeps the QL700 variable local and is reached only after the first switch
            // matched nothing, so the QL700 constants act as a fallback.
            LabelInfo.QL700 ql700labelInfo_label_id = LabelInfo.QL700.valueFromID(QLLabelInfo_label_id);

            switch (ql700labelInfo_label_id) {
                case W54H29:
                    return QLPrintSettings.LabelSize.DieCutW54H29;
                case W62H60:
                    return QLPrintSettings.LabelSize.DieCutW62H60;
                case W62H75:
                    return QLPrintSettings.LabelSize.DieCutW62H75;
                case W62RB:
                    return QLPrintSettings.LabelSize.RollW62RB;
            }
        }
        // Reached when both tables lack a mapping for the ID.
        return null;
    }


    public BackgroundColor getBackgroundColor() {
        return backgroundColor;
    }

    public int getHeight_mm() {
        return height_mm;
    }

    public InkColor getInkColor() {
        return inkColor;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    /**
     * The untranslated ID is still available through this getter when getPTLabelSize returns null
     * for it.
     */
    public int getPTLabelSize_raw() {
        return PTLabelSize_raw;
    }

    public int getQLLabelSize_raw() {
        return QLLabelSize_raw;
    }

    public int getWidth_mm() {
        return width_mm;
    }

    public boolean isHeightInfinite() {
        return isHeightInfinite;
    }
}
