/*
 * Loads a JSON table once, then answers, for a model and a setting name, the list of integer
 * values that setting allows.
 */
package com.obvovan.sdk.lmprinter.printerconfig

import com.obvovan.sdk.lmprinter.PrinterModel
import org.json.JSONException
import org.json.JSONObject

/**
 * What each printer model can be set to, read from printer_abilities.json beside this class: for
 * each model, the values each of its settings takes. A model lacks the settings it doesn't list.
 */
internal object PrinterAbilities {
    const val AUTO_POWER_OFF_MINUTES = "autoPowerOffMinutes"
    const val AUTO_POWER_OFF_MINUTES_LEGACY = "autoPowerOffMinutesLegacy"
    const val PRINT_SPEED_RATES = "printSpeedRates"

    /**
     * Loaded on first use and kept; Kotlin's lazy runs this block once even across threads, and a
     * missing resource throws.
     */
    private val table: JSONObject by lazy {
        val stream = PrinterAbilities::class.java.getResourceAsStream("printer_abilities.json")!!
        JSONObject(stream.bufferedReader().use { it.readText() })
    }

    /**
     * The values the model takes for the setting, or null when the model has no such setting.
     */
    @Throws(JSONException::class)
    fun values(model: PrinterModel, setting: String): List<Int>? {
        // A model missing from the table throws JSONException, while a missing setting gives null.
        val array = table.getJSONObject(model.name).optJSONArray(setting) ?: return null
        return List(array.length()) { array.getInt(it) }
    }
}
