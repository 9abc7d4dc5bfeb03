/*
 * Maps the numeric media ids a printer reports to named label sizes, one enum per series. Each
 * valueFromID scans its enum's constants in order and falls back to Unsupported, whose id 255 also
 * matches itself.
 */
package com.obvovan.ptouch.sdk

/**
 * The label ids that printers report for their media, one table per series. valueFromID gives
 * the table's Unsupported constant for an id it doesn't hold, and no print setting matches it.
 */
class LabelInfo private constructor() {
    enum class PT(val id: Int) {
        /**
         * PT ids run from 0 to 17 without gaps.
         */
        W3_5(0), W6(1), W9(2), W12(3), W18(4), W24(5), W36(6),
        HS_W6(7), HS_W9(8), HS_W12(9), HS_W18(10), HS_W24(11),
        FLE_W21H45(12),
        HS3_W5(13), HS3_W9(14), HS3_W11(15), HS3_W21(16), HS3_W31(17),
        Unsupported(255);

        companion object {
            @JvmStatic
            fun valueFromID(id: Int): PT = values().firstOrNull { it.id == id } ?: Unsupported
        }
    }

    /**
     * Shares its ids with QL700, which holds the sizes that are missing here.
     */
    enum class QL1115(val id: Int) {
        /**
         * Ids run from 1 to 29; any other id, such as 0 or one of QL700's, gives Unsupported here.
         */
        W17H54(1), W17H87(2), W23H23(3), W29H42(4), W29H90(5), W38H90(6), W39H48(7), W52H29(8),
        W62H29(9), W62H100(10), W60H86(11), W102H51(12), W102H152(13), W103H164(14),
        W12(15), W29(16), W38(17), W50(18), W54(19), W62(20), W102(21), W103(22),
        DT_W90(23), DT_W102(24), DT_W102H51(25), DT_W102H152(26),
        W12DIA(27), W24DIA(28), W58DIA(29),
        Unsupported(255);

        companion object {
            @JvmStatic
            fun valueFromID(id: Int): QL1115 = values().firstOrNull { it.id == id } ?: Unsupported
        }
    }

    enum class QL700(val id: Int) {
        /**
         * Ids 30 to 33 follow on from QL1115's numbering, so QL700.valueFromID(30) is W54H29 while
         * QL1115.valueFromID(30) is Unsupported.
         */
        W54H29(30), W62H60(31), W62H75(32), W62RB(33),
        Unsupported(255);

        companion object {
            @JvmStatic
            fun valueFromID(id: Int): QL700 = values().firstOrNull { it.id == id } ?: Unsupported
        }
    }
}
