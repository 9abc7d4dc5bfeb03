/*
 * Checks the print-setting classes: defaults chosen from the printer model at construction, the
 * fixed fallback a property returns after being set to null, copyPrintSettings carrying values
 * over to a new model, and value equality of PJPaperSize and CustomPaperSize.
 */
package com.obvovan.sdk.lmprinter.setting

import com.obvovan.sdk.lmprinter.PrinterModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class PrintSettingsTest {
    @Test
    fun defaultsDependOnTheModel() {
        // PTPrintSettings gives Fast for PT_P900W and Best for QL_810W, while RJPrintSettings
        // gives Fast for QL_810W, so each settings class picks its default from the model by its
        // own rule.
        assertEquals(PrintImageSettings.PrintQuality.Fast, PTPrintSettings(PrinterModel.PT_P900W).printQuality)
        assertEquals(PrintImageSettings.PrintQuality.Best, PTPrintSettings(PrinterModel.QL_810W).printQuality)
        // MW_140BT is expected to default to A7, and PT_P900W, which is not an MW model, to A6.
        assertEquals(MWPrintSettings.PaperSize.A7, MWPrintSettings(PrinterModel.MW_140BT).paperSize)
        assertEquals(MWPrintSettings.PaperSize.A6, MWPrintSettings(PrinterModel.PT_P900W).paperSize)
        assertEquals(PrintImageSettings.PrintQuality.Fast, RJPrintSettings(PrinterModel.QL_810W).printQuality)
    }

    @Test
    fun nullFallsBackToTheFixedDefault() {
        // Setting null does not store null: the getters return Best and Width6mm, which differs
        // from Fast, the construction default for PT_P900W.
        val settings = PTPrintSettings(PrinterModel.PT_P900W).apply {
            printQuality = null
            labelSize = null
        }
        assertEquals(PrintImageSettings.PrintQuality.Best, settings.printQuality)
        assertEquals(PTPrintSettings.LabelSize.Width6mm, settings.labelSize)
        assertEquals(MWPrintSettings.PaperSize.A6, MWPrintSettings(PrinterModel.MW_170).apply { paperSize = null }.paperSize)
    }

    @Test
    fun copyKeepsTheValuesAndTakesTheNewModel() {
        val source = PTPrintSettings(PrinterModel.PT_P900W).apply {
            numCopies = 4
            labelSize = PTPrintSettings.LabelSize.Width24mm
            feedDirectionMargins = 3
        }
        // The copy keeps numCopies, labelSize, the margins and even the printQuality chosen for
        // PT_P900W (Fast), instead of recomputing the QL_810W default (Best).
        val copy = source.copyPrintSettings(PrinterModel.QL_810W)

        assertEquals(PrinterModel.QL_810W, copy.printerModel)
        assertEquals(listOf(4, PTPrintSettings.LabelSize.Width24mm, 3, PrintImageSettings.PrintQuality.Fast),
            listOf(copy.numCopies, copy.labelSize, copy.feedDirectionMargins, copy.printQuality))
        // The A6 chosen for PT_P900W also survives a copy to MW_140BT, whose own default would be
        // A7.
        assertEquals(MWPrintSettings.PaperSize.A6,
            MWPrintSettings(PrinterModel.PT_P900W).copyPrintSettings(PrinterModel.MW_140BT).paperSize)
    }

    @Test
    fun paperSizesAreEqualByKindAndMeasure() {
        val custom = PJPaperSize.newCustomPaper(PJCustomPaperSize(800, 1200))
        // Custom sizes with equal measures compare equal, while one that differs by 1 in the
        // second measure, or the standard A4, does not.
        assertEquals(custom, PJPaperSize.newCustomPaper(PJCustomPaperSize(800, 1200)))
        assertNotEquals(custom, PJPaperSize.newCustomPaper(PJCustomPaperSize(800, 1201)))
        assertNotEquals(PJPaperSize.newPaperSize(PJPaperSize.PaperSize.A4), custom)

        val margins = CustomPaperSize.Margins(1f, 2f, 1f, 2f)
        val roll = CustomPaperSize.newRollPaperSize(62f, margins, CustomPaperSize.Unit.Mm)
        // A Margins object built anew with the same values still gives an equal roll, so margins
        // compare by value.
        assertEquals(roll, CustomPaperSize.newRollPaperSize(62f, CustomPaperSize.Margins(1f, 2f, 1f, 2f), CustomPaperSize.Unit.Mm))
        // Passing 0 as a fourth argument gives a size that differs from one built without it, so
        // its default is not 0, and the unit also takes part in equality.
        assertNotEquals(roll, CustomPaperSize.newRollPaperSize(62f, margins, CustomPaperSize.Unit.Mm, 0))
        assertNotEquals(roll, CustomPaperSize.newRollPaperSize(62f, margins, CustomPaperSize.Unit.Inch))
    }
}
