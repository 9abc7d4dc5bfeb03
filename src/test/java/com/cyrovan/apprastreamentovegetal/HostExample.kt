/*
 * Runs MeuModulo end to end without a device and prints each promise's outcome instead of
 * asserting it. Each call waits for its promise before the next one starts, so the search has
 * already set the printer address that transfer and print then use.
 */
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
        // The path is resolved against the working directory; a missing file or invalid JSON stops
        // the run here.
        val json = JSONObject(File(System.getProperty("host.data", "examples/label.json")).readText())
        // Flattens the JSON object into alternating keys and values:
        // {"numCopies":2,"city":"Campinas"} becomes of("numCopies", 2, "city", "Campinas").
        val data = JavaOnlyMap.of(*json.keys().asSequence().flatMap { sequenceOf(it, json.get(it)) }.toList().toTypedArray())

        // With no printer the search settles after about 31 s (the SDK's 15 s search, then the
        // module's 16 s); a silent printer holds a call up to 10 s per connect or read, 30 s in all.
        val wait = 60
        println("getHelloWorld: " + RecordingPromise().also { module.getHelloWorld("Olá do MeuModulo", it) }.await(wait))
        println("startSearchWiFiPrinter: " + RecordingPromise().also { module.startSearchWiFiPrinter(it) }.await(wait))
        println("transferTemplate: " + RecordingPromise().also { module.transferTemplate(it) }.await(wait))
        println("printTemplate: " + RecordingPromise().also { module.printTemplate(data, it) }.await(wait))
    }
}
