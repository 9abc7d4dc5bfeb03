/*
 * Checks how MediaInfo turns raw PT and QL label ids into print-setting label sizes: heat-shrink
 * ids, QL ids taken from both the QL1115 and QL700 tables, and ids that match neither giving null.
 */
package com.obvovan.sdk.lmprinter

import com.obvovan.ptouch.sdk.LabelInfo
import com.obvovan.sdk.lmprinter.setting.PTPrintSettings
import com.obvovan.sdk.lmprinter.setting.QLPrintSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class MediaInfoTest {
    /**
     * Each case sets one raw id and leaves the other at -1, so each test exercises only one
     * getter.
     */
    private fun media(ptId: Int = -1, qlId: Int = -1) = MediaInfo().apply {
        PTLabelSize_raw = ptId
        QLLabelSize_raw = qlId
    }

    @Test
    fun heatShrinkIdsMapToTheirListedPartners() {
        assertEquals(PTPrintSettings.LabelSize.WidthHS_5_8mm, media(ptId = LabelInfo.PT.HS_W6.id).ptLabelSize)
        assertEquals(PTPrintSettings.LabelSize.WidthHS_31_0mm, media(ptId = LabelInfo.PT.HS3_W31.id).ptLabelSize)
    }

    @Test
    fun qlIdsAreLookedUpInBothTables() {
        // A QL id is expected to resolve whether it comes from LabelInfo.QL1115 or
        // LabelInfo.QL700, including die-cut and RB sizes.
        assertEquals(QLPrintSettings.LabelSize.RollW62, media(qlId = LabelInfo.QL1115.W62.id).qlLabelSize)
        assertEquals(QLPrintSettings.LabelSize.DieCutW62H75, media(qlId = LabelInfo.QL700.W62H75.id).qlLabelSize)
        assertEquals(QLPrintSettings.LabelSize.RollW62RB, media(qlId = LabelInfo.QL700.W62RB.id).qlLabelSize)
    }

    @Test
    fun anUnknownIdGivesNull() {
        // 200 is expected to be in neither table, so both getters return null rather than some
        // default size.
        assertNull(media(ptId = 200).ptLabelSize)
        assertNull(media(qlId = 200).qlLabelSize)
    }
}
