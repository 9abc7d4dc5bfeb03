package com.cyrovan.apprastreamentovegetal

import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.JavaOnlyMap
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * Host example: does React Native's part for MeuModulo under Robolectric. It takes the module from
 * MeuModuloPackage, calls the four methods in turn as the app's JS does, runs the main looper while
 * each promise is open, and prints how each one settled. printTemplate's data comes from the JSON
 * file named by -Dhost.data. README says how to run it against the stand-in printer.
 */
@RunWith(RobolectricTestRunner::class)
class HostExample {
    @Test
    fun run() {
        val context = BridgeReactContext(RuntimeEnvironment.getApplication())
        val module = MeuModuloPackage().createNativeModules(context).single() as MeuModulo
        val json = JSONObject(File(System.getProperty("host.data", "examples/label.json")).readText())
        val data = JavaOnlyMap.of(*json.keys().asSequence().flatMap { sequenceOf(it, json.get(it)) }.toList().toTypedArray())

        println("getHelloWorld: " + RecordingPromise().also { module.getHelloWorld("Olá do MeuModulo", it) }.await())
        println("startSearchWiFiPrinter: " + RecordingPromise().also { module.startSearchWiFiPrinter(it) }.await())
        println("transferTemplate: " + RecordingPromise().also { module.transferTemplate(it) }.await())
        println("printTemplate: " + RecordingPromise().also { module.printTemplate(data, it) }.await())
    }
}
