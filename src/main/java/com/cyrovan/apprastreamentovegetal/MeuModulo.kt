/*
 * Exposes to React Native JavaScript a Wi-Fi label printer workflow: find a printer on the
 * network, make sure a bundled label template is stored on it, then print copies of that template
 * with caller-supplied field values. Each bridge method runs its work in a coroutine on the IO
 * dispatcher and settles its promise once, either by resolving or by rejecting with an error code.
 * The methods share state held on the module instance. The search stores the printer address, and
 * the template check stores the template key. Calls therefore have to run in order: search, then
 * transfer, then print.
 */
package com.cyrovan.apprastreamentovegetal

import android.util.Log
import com.obvovan.sdk.lmprinter.Channel
import com.obvovan.sdk.lmprinter.NetworkSearchOption
import com.obvovan.sdk.lmprinter.OpenChannelError
import com.obvovan.sdk.lmprinter.PrintError
import com.obvovan.sdk.lmprinter.PrinterDriver
import com.obvovan.sdk.lmprinter.PrinterDriverGenerator
import com.obvovan.sdk.lmprinter.PrinterModel
import com.obvovan.sdk.lmprinter.PrinterSearcher
import com.obvovan.sdk.lmprinter.TemplateObjectReplacer
import com.obvovan.sdk.lmprinter.Transfer
import com.obvovan.sdk.lmprinter.setting.QLTemplatePrintSettings
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MeuModulo(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    /**
     * The SupervisorJob keeps one failed bridge call from cancelling the coroutines of other calls
     * running in the same scope.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val context = reactContext
    /**
     * Assigned only by the first channel reported in startSearchWiFiPrinter; reading it before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var modelName: String
    /**
     * Holds the channelInfo of the found printer and is passed to Channel.newWifiChannel;
     * transferTemplate and printTemplate reject through their catch blocks if no search has
     * succeeded yet.
     */
    lateinit var ip_address: String
    /**
     * Stays 0 until templateExistsInPrinter finds a match; printTemplate sends whatever value this
     * holds at the time it runs.
     */
    var templateKey: Int = 0

    /**
     * JavaScript reaches this module under this exact name, so renaming it breaks callers.
     */
    override fun getName() = "MeuModulo"

    @ReactMethod
    fun getHelloWorld(message: String, promise: Promise) {
        // Echoes the argument back unchanged, which lets JavaScript check that the bridge works.
        promise.resolve(message)
    }

    @ReactMethod
    fun startSearchWiFiPrinter(promise: Promise) {
        coroutineScope.launch {
            // Guards the promise so that only the first printer reported, or the timeout, settles
            // it.
            var found = false
            try {
                // The 16000 ms wait below is one second longer than the 15.0 value given to this
                // option.
                val option = NetworkSearchOption(15.0, true)
                PrinterSearcher.startNetworkSearch(reactApplicationContext, option) { channel ->
                    if (!found) {
                        found = true
                        // If the model entry is missing or is not a String, the safe cast and the
                        // elvis operator store an empty string.
                        modelName = channel.extraInfo[Channel.ExtraInfoKey.ModelName] as? String ?: ""
                        ip_address = channel.channelInfo
                        // The callback runs outside this coroutine, so it starts its own
                        // Main-dispatcher coroutine to resolve.
                        CoroutineScope(Dispatchers.Main).launch {
                            promise.resolve(modelName)
                        }
                    }
                }

                // The search does not suspend, so this delay is the only thing keeping the
                // coroutine alive long enough to reject on timeout.
                delay(16000)

                if (!found) {
                    // Setting the flag here stops a late callback from trying to resolve a promise
                    // that is already rejected.
                    found = true
                    withContext(Dispatchers.Main) {
                        promise.reject(
                            "NAO_ENCONTRADO",
                            "A impressora não encontrada em sua rede Wifi atual. Certifique-se de que a impressora está ligada e conectada a mesma rede que seu aparelho de celular, e tente novamente."
                        )
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    // Any exception thrown while starting the search becomes a rejection with code
                    // ERRO.
                    promise.reject("ERRO", e.message, e)
                }
            }
        }
    }

    /**
     * Matches the template by file name without extension: for example, "prod_prim_pv_v2.blf" is
     * compared as "prod_prim_pv_v2". A null printerInfo list, or no entry with that name, returns
     * false and leaves templateKey unchanged. If several entries match, find takes the first, and
     * its key overwrites templateKey as a side effect that printTemplate depends on.
     */
    suspend fun templateExistsInPrinter(templateName: String, driver: PrinterDriver): Boolean {
        return withContext(Dispatchers.IO) {
            val templateListResult = driver.requestTemplateInfoList()
            Log.d("MeuModuloBrother", "Conteudo templateListResult '${templateListResult}'")
            val template = templateName.removeSuffix(".blf")
            val foundTemplate = templateListResult.printerInfo?.find { templateInfo ->
                templateInfo.fileName == template
            }
            Log.d("MeuModuloBrother", "Conteudo template '${foundTemplate}'")
            if (foundTemplate != null) {
                templateKey = foundTemplate.key
                Log.d("MeuModuloBrother", "Conteudo templateKey '${templateKey}'")
                Log.d("MeuModuloBrother", "Template encontrado: $template")
                true
            } else {
                Log.d("MeuModuloBrother", "Template não encontrado: $template")
                false
            }
        }
    }

    @ReactMethod
    fun transferTemplate(promise: Promise) {
        coroutineScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val channel = Channel.newWifiChannel(ip_address)
                    val result = PrinterDriverGenerator.openChannel(channel)
                    // A channel error is turned into an exception so that the outer catch rejects
                    // with ERRO_TRANSFERENCIA.
                    if (result.error.code != OpenChannelError.ErrorCode.NoError) {
                        throw Exception("Erro ao abrir canal: ${result.error.code}")
                    }

                    val driver: PrinterDriver = result.driver

                    // Copy template to device file system
                    val fileName = "prod_prim_pv_v2.blf"
                    // The asset is copied into filesDir on every call, overwriting any earlier
                    // copy, because transferTemplateFiles takes file system paths rather than
                    // asset streams.
                    val file = File(context.filesDir, fileName)
                    context.assets.open(fileName).use { input ->
                        FileOutputStream(file).use { output -> input.copyTo(output) }
                    }

                    val templateExists = templateExistsInPrinter(fileName, driver)
                    Log.d("Retorno templateExistsInPrinter", templateExists.toString())
                    // When the template is already present, its key has just been stored by the
                    // check. The channel is closed and the transfer is skipped.
                    if (templateExists) {
                        driver.closeChannel()
                        withContext(Dispatchers.Main) {
                            promise.resolve("Template já existe na impressora")
                        }
                        // Returns only from the withContext block, which ends the coroutine
                        // without reaching the later transfer code.
                        return@withContext
                    }

                    // Transfer template
                    val filePaths = listOf(file.absolutePath)
                    // The lambda only logs progress; it has no effect on the result.
                    val transferResult = driver.transferTemplateFiles(filePaths) { fileName, percent ->
                        Log.d("Transfer", "Transferindo '$fileName': $percent%")
                    }
                    Log.d("TransferResult", "Código = ${transferResult.errorCode}")

                    // Validate template again, on the open channel. The channel is closed before
                    // either result is checked, so a failed transfer or check still releases it.
                    val templateExistsAfterTransfer = transferResult.errorCode == Transfer.SummaryErrorCode.AllSuccess &&
                        templateExistsInPrinter(fileName, driver)
                    driver.closeChannel()

                    // This throw happens after the channel is closed. Because of the short-circuit
                    // above, a failed transfer never runs the second lookup.
                    if (transferResult.errorCode != Transfer.SummaryErrorCode.AllSuccess) {
                        throw Exception("Erro na transferência do template: ${transferResult.errorCode}")
                    }

                    withContext(Dispatchers.Main) {
                        if(!templateExistsAfterTransfer) {
                            // Thrown on the Main dispatcher, this exception still propagates out
                            // of both withContext blocks to the catch below. This branch is
                            // reached only when the transfer succeeded but the lookup found no
                            // template of that name.
                            throw Exception("Erro: Template não encontrado após transferência.")
                        }
                        // The logged key comes from the lookup after the transfer, and it is the
                        // key printTemplate will use.
                        Log.d("MeuModuloBrother", "TemplateKey após transferência: ${templateKey}")
                        promise.resolve("Transferência de template concluída com sucesso.")
                    }

                }
            } catch (e: Exception) {
                Log.e("Brother", "Erro durante transferência: ${e.message}", e)
                // Called from the launching coroutine on the IO dispatcher, not switched to Main
                // as the success paths are.
                promise.reject("ERRO_TRANSFERENCIA", e.message, e)
            }
        }
    }

    @ReactMethod
    fun printTemplate(data: ReadableMap, promise: Promise) {
        coroutineScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val numCopies = data.getInt("numCopies")
                    // Keys whose value is null become empty strings, so the template fields are
                    // blanked rather than the call failing.
                    val companyName = data.getString("companyName") ?: ""
                    val address1 = data.getString("address1") ?: ""
                    val address2 = data.getString("address2") ?: ""
                    val city = data.getString("city") ?: ""
                    val state = data.getString("state") ?: ""
                    val cnpj = data.getString("cnpj") ?: ""
                    val harvestDate = data.getString("harvestDate") ?: ""
                    val vegetableType = data.getString("vegetableType") ?: ""
                    val qrCode = data.getString("qrCode") ?: ""
                    val trackingCode = data.getString("trackingCode") ?: ""
                    val batchCode = data.getString("batchCode") ?: ""
                    val packageType = data.getString("packageType") ?: ""

                    val channel = Channel.newWifiChannel(ip_address)
                    val result = PrinterDriverGenerator.openChannel(channel)
                    if(result.error.code != OpenChannelError.ErrorCode.NoError) {
                        throw Exception("Erro ao abrir canal: ${result.error.code}")
                    }

                    val driver: PrinterDriver = result.driver

                    // The settings use a fixed model constant; the modelName found by the search
                    // is not consulted.
                    val printSettings = QLTemplatePrintSettings(PrinterModel.QL_810W).apply {
                        this.numCopies = numCopies
                    }

                    // Each replacer fills the template object with the given name, using UTF-8.
                    // City and state are joined, so "Campinas" and "SP" give "Campinas, SP", and
                    // two empty values give ", ".
                    val replaceObjs = arrayListOf(
                        TemplateObjectReplacer("company_name_value", companyName, TemplateObjectReplacer.Encode.UTF_8),
                        TemplateObjectReplacer("address_1_value", address1, TemplateObjectReplacer.Encode.UTF_8),
                        TemplateObjectReplacer("address_2_value", address2, TemplateObjectReplacer.Encode.UTF_8),
                        TemplateObjectReplacer("city_state_value", "$city, $state", TemplateObjectReplacer.Encode.UTF_8),
                        TemplateObjectReplacer("cnpj_value", cnpj, TemplateObjectReplacer.Encode.UTF_8),
                        TemplateObjectReplacer("harvest_date_value", harvestDate, TemplateObjectReplacer.Encode.UTF_8),
                        TemplateObjectReplacer("vegetable_type_value", vegetableType, TemplateObjectReplacer.Encode.UTF_8),
                        TemplateObjectReplacer("qr_code_value", qrCode, TemplateObjectReplacer.Encode.UTF_8),
                        TemplateObjectReplacer("tracking_code_value", trackingCode, TemplateObjectReplacer.Encode.UTF_8),
                        TemplateObjectReplacer("batch_code_value", batchCode, TemplateObjectReplacer.Encode.UTF_8),
                        TemplateObjectReplacer("package_type_value", packageType, TemplateObjectReplacer.Encode.UTF_8)
                    )

                    // The key comes from the last successful template lookup on this module
                    // instance, or is 0 if none has succeeded.
                    val printError = driver.printTemplate(templateKey, printSettings, replaceObjs)

                    // The channel is closed before the error code is checked, so a failed print
                    // also releases it.
                    driver.closeChannel()

                    if(printError.code != PrintError.ErrorCode.NoError) {
                        throw Exception("Erro na impressão: ${printError.code}")
                    }

                    withContext(Dispatchers.Main) {
                        promise.resolve("A impressão foi realizada com sucesso")
                    }
                }
            } catch (e: Exception) {
                Log.e("Brother", "Erro durante impressão: ${e.message}", e)
                // Covers every failure in this call, including a missing search result and
                // channel, print or value-reading errors, under one code.
                promise.reject("ERRO_IMPRESSAO", e.message, e)
            }
        }
    }
}
