package com.obvovan.sdk.lmprinter

import com.obvovan.sdk.lmprinter.setting.QLTemplatePrintSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import standin.StandInPrinter
import java.io.ByteArrayOutputStream
import java.io.PrintStream

class PrinterDriverTest {
    private val address = "127.0.0.4"
    /**
     * This path is resolved against the working directory of the test run, and this file's header
     * is expected to give key 1 and the name prod_prim_pv_v2.
     */
    private val template = "src/main/assets/prod_prim_pv_v2.blf"
    private val labels = ByteArrayOutputStream()
    /**
     * The location is empty here, and the stream writes UTF-8, which is the charset the print test
     * uses to decode labels.
     */
    private val printer = StandInPrinter(address, "QL-810W", "", PrintStream(labels, true, "UTF-8"))
    private lateinit var driver: PrinterDriver

    @Before
    fun openChannel() {
        printer.start()
        val result = PrinterDriverGenerator.openChannel(Channel.newWifiChannel(address))
        assertEquals(OpenChannelError.ErrorCode.NoError, result.error.code)
        driver = result.driver
    }

    @After
    fun closeChannel() {
        driver.closeChannel()
        printer.close()
    }

    @Test
    fun transferReportsProgressAndThePrinterListsTheTemplate() {
        val progress = ArrayList<Pair<String, Int>>()
        // The callback receives a file name and a percent, and it is collected so that the last
        // report can be checked.
        val result = driver.transferTemplateFiles(listOf(template)) { name, percent -> progress.add(name to percent) }

        assertEquals(Transfer.SummaryErrorCode.AllSuccess, result.errorCode)
        assertEquals(mapOf(template to Transfer.ErrorCode.NoError), result.errorCodeDetails)
        // Progress is expected to be reported under the file's base name, not under the path that
        // was passed in, and the last report is expected to be 100.
        assertEquals("prod_prim_pv_v2.blf" to 100, progress.last())
        val info = driver.requestTemplateInfoList().printerInfo!!.single()
        // fileSize is the byte length of the file that was sent, and the other values come from
        // its header lines, so editing the asset changes these expected values.
        assertEquals(listOf(1, 412, 18791, "prod_prim_pv_v2", 1735689600000L, 133801632000000000L),
            listOf(info.key, info.fileSize, info.checkSum, info.fileName, info.modifiedDate.time, info.rawModifiedDate))
    }

    @Test
    fun printFillsObjectsByNameAndByIndexInTheirCharset() {
        driver.transferTemplateFiles(listOf(template)) { _, _ -> }
        // numCopies 3 is expected to show up in the printed line as "3 copies".
        val settings = QLTemplatePrintSettings(PrinterModel.QL_810W).apply { numCopies = 3 }
        val replacers = listOf(
            TemplateObjectReplacer("cnpj_value", "12.345.678/0001-90", TemplateObjectReplacer.Encode.UTF_8),
            TemplateObjectReplacer(6, "ほうれん草", TemplateObjectReplacer.Encode.SHIFT_JIS))

        assertEquals(PrintError.ErrorCode.NoError, driver.printTemplate(1, settings, replacers).code)
        val label = labels.toString("UTF-8")
        assertTrue(label, label.contains("Label prod_prim_pv_v2, 3 copies"))
        assertTrue(label, label.contains("cnpj_value: 12.345.678/0001-90"))
        assertTrue(label, label.contains("vegetable_type_value: ほうれん草"))
    }

    @Test
    fun errorPathsGiveTheirCodes() {
        // A file that does not exist gives FileNotFound under its own path, and with no item
        // succeeding the summary is AllFailed.
        val missing = driver.transferTemplateFiles(listOf("missing.blf")) { _, _ -> }
        assertEquals(mapOf("missing.blf" to Transfer.ErrorCode.FileNotFound), missing.errorCodeDetails)
        assertEquals(Transfer.SummaryErrorCode.AllFailed, missing.errorCode)

        // Key 99 was never transferred, and the printer's refusal is expected to reach the caller
        // as PrinterStatusError.
        val unknownKey = driver.printTemplate(99, QLTemplatePrintSettings(PrinterModel.QL_810W), emptyList())
        assertEquals(PrintError.ErrorCode.PrinterStatusError, unknownKey.code)

        val noPrinter = PrinterDriverGenerator.openChannel(Channel.newWifiChannel("127.0.0.98"))
        assertEquals(OpenChannelError.ErrorCode.OpenStreamFailure, noPrinter.error.code)
    }
}
