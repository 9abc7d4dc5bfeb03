/*
 * Tests MeuModulo's four bridge methods against a printer that StandInPrinter serves at a loopback
 * address, and reads what it prints from a byte buffer. Each test gets a new printer and a new
 * module. The transfer and print tests run the search first, because the module uses the address
 * the search found. Results are read from RecordingPromise once it has settled.
 */
package com.cyrovan.apprastreamentovegetal

import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.Promise
import com.obvovan.ptouch.sdk.PtouchTemplateInfo
import com.obvovan.sdk.lmprinter.Channel
import com.obvovan.sdk.lmprinter.PrinterDriverGenerator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInPrinter
import java.io.ByteArrayOutputStream
import java.io.PrintStream

@RunWith(RobolectricTestRunner::class)
class MeuModuloTest {
    private val address = "127.0.0.2"
    private val labels = ByteArrayOutputStream()
    private lateinit var printer: StandInPrinter
    private lateinit var module: MeuModulo

    @Before
    fun startPrinterAndModule() {
        System.setProperty("devicefinder.port", "16161")
        System.setProperty("devicefinder.addresses", address)
        // Labels the printer produces go to labels, encoded in UTF-8 and flushed as they are
        // written.
        printer = StandInPrinter(address, "QL-810W", "", PrintStream(labels, true, "UTF-8"))
        printer.start()
        val context = BridgeReactContext(RuntimeEnvironment.getApplication())
        module = MeuModuloPackage().createNativeModules(context).single() as MeuModulo
    }

    @After
    fun stopPrinter() = printer.close()

    /**
     * Waits up to RecordingPromise's default of 30 s.
     */
    private fun call(method: (Promise) -> Unit) = RecordingPromise().also(method).await()

    @Test
    fun getHelloWorldResolvesTheMessage() {
        assertEquals("Olá", call { module.getHelloWorld("Olá", it) }.value)
    }

    @Test
    fun searchResolvesTheModelOfThePrinterFound() {
        assertEquals("QL-810W", call { module.startSearchWiFiPrinter(it) }.value)
        // The search also stores the printer's address on the module.
        assertEquals(address, module.ip_address)
    }

    @Test
    fun transferStoresTheTemplateOnceAndThenFindsIt() {
        call { module.startSearchWiFiPrinter(it) }
        assertEquals("Transferência de template concluída com sucesso.", call { module.transferTemplate(it) }.value)

        // Uses a separate channel to check that the printer now holds exactly one template.
        val driver = PrinterDriverGenerator.openChannel(Channel.newWifiChannel(address)).driver
        val templates: List<PtouchTemplateInfo>? = driver.requestTemplateInfoList().printerInfo
        driver.closeChannel()
        assertEquals(listOf("prod_prim_pv_v2"), templates?.map { it.fileName })

        // A second transfer finds the template and resolves with a different message.
        assertEquals("Template já existe na impressora", call { module.transferTemplate(it) }.value)
    }

    @Test
    fun printFillsTheLabelAndNeedsNumCopies() {
        call { module.startSearchWiFiPrinter(it) }
        call { module.transferTemplate(it) }
        val data = JavaOnlyMap.of("numCopies", 2, "companyName", "Fazenda Boa Vista", "city", "Campinas",
            "state", "SP", "harvestDate", "10/12/2026", "vegetableType", "Alface", "batchCode", "L-07")

        assertEquals("A impressão foi realizada com sucesso", call { module.printTemplate(data, it) }.value)
        val label = labels.toString("UTF-8")
        assertTrue(label, label.contains("Label prod_prim_pv_v2, 2 copies"))
        for (line in listOf("company_name_value: Fazenda Boa Vista", "city_state_value: Campinas, SP",
                "harvest_date_value: 10/12/2026", "vegetable_type_value: Alface", "batch_code_value: L-07", "cnpj_value: \n")) {
            assertTrue(line, label.contains(line))
        }

        val withoutCopies = JavaOnlyMap.of("companyName", "Fazenda Boa Vista")
        // Without numCopies the call rejects with ERRO_IMPRESSAO.
        assertEquals("ERRO_IMPRESSAO", call { module.printTemplate(withoutCopies, it) }.code)
    }
}
