/*
 * Checks small helpers of the SDK: how SummaryErrorCode.makeSummaryCode folds per-item results
 * into one code for both Transfer and RemoveTemplate, which charset each
 * TemplateObjectReplacer.Encode selects, that a replacer survives a Parcel round trip, and how
 * DataKind is looked up by id. It runs under Robolectric because Parcel is an Android class that
 * the plain JVM does not provide.
 */
package com.obvovan.sdk.lmprinter

import android.os.Parcel
import com.obvovan.ptouch.sdk.PtouchDeviceDependedDataHeader.DataKind
import com.obvovan.ptouch.sdk.RemoveTemplate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CodesTest {
    @Test
    fun summaryCodesFollowTheResults() {
        // Four result lists cover every summary case, and the empty list is expected to give
        // AllFailed rather than AllSuccess, so an empty batch counts as having no success.
        val cases = listOf(listOf(true, true), listOf(true, false), listOf(false, false), emptyList())
        // The lambda { it } uses each Boolean itself as the success test for that item.
        assertEquals(
            listOf(Transfer.SummaryErrorCode.AllSuccess, Transfer.SummaryErrorCode.PartialSuccess,
                Transfer.SummaryErrorCode.AllFailed, Transfer.SummaryErrorCode.AllFailed),
            cases.map { results -> Transfer.SummaryErrorCode.makeSummaryCode(results) { it } })
        assertEquals(
            listOf(RemoveTemplate.SummaryErrorCode.AllSuccess, RemoveTemplate.SummaryErrorCode.PartialSuccess,
                RemoveTemplate.SummaryErrorCode.AllFailed, RemoveTemplate.SummaryErrorCode.AllFailed),
            cases.map { results -> RemoveTemplate.SummaryErrorCode.makeSummaryCode(results) { it } })
        // The same true,false list that gives PartialSuccess above is expected to give AllSuccess
        // once a third function returning false is passed, so that function changes how the failed
        // item is counted.
        assertEquals(Transfer.SummaryErrorCode.AllSuccess,
            Transfer.SummaryErrorCode.makeSummaryCode(listOf(true, false), { it }, { false }))
    }

    @Test
    fun replacersWriteInTheirEncodesCharset() {
        // values() yields the enum in declaration order, so reordering Encode breaks this expected
        // list of charset names.
        assertEquals(listOf("UTF-8", "Shift_JIS", "GB18030"), TemplateObjectReplacer.Encode.values().map {
            TemplateObjectReplacer("obj", "valor", it).charsetForEncodeForDebug.name()
        })
    }

    @Test
    fun aParcelledReplacerComesBackWhole() {
        val parcel = Parcel.obtain()
        TemplateObjectReplacer(3, "valor", TemplateObjectReplacer.Encode.SHIFT_JIS).writeToParcel(parcel, 0)
        // The int written after the replacer checks that createFromParcel reads exactly what
        // writeToParcel wrote, and setDataPosition(0) rewinds so that reading starts at the
        // replacer.
        parcel.writeInt(42)
        parcel.setDataPosition(0)
        val replacer = TemplateObjectReplacer.CREATOR.createFromParcel(parcel)

        // Reading 42 next proves that the replacer consumed neither more nor fewer bytes than it
        // wrote.
        assertEquals(42, parcel.readInt())
        assertEquals(listOf(TemplateObjectReplacer.Type.Index, 3, TemplateObjectReplacer.Encode.SHIFT_JIS, "valor"),
            listOf(replacer.typeForDebug, replacer.indexForDebug, replacer.encodeForDebug, replacer.valueForDebug))
        parcel.recycle()
    }

    @Test
    fun dataKindsAreFoundByIdWithOtherForUnknownIds() {
        assertEquals(DataKind.Font, DataKind.valueFromID(3))
        // Id 42 has no kind, and valueFromID is expected to answer Other rather than null or an
        // exception.
        assertEquals(DataKind.Other, DataKind.valueFromID(42))
    }
}
