/*
 * Checks the requested power-off minutes against the model's entries in PrinterAbilities. It
 * returns either an AutoPowerOffTime or a failed result with one Error log that names the method,
 * the code and the model.
 */
package com.obvovan.sdk.lmprinter.printerconfig

import com.obvovan.sdk.lmprinter.Log
import com.obvovan.sdk.lmprinter.PrinterModel
import com.obvovan.sdk.lmprinter.printerconfig.AutoPowerOffTime.CreateResult.ErrorCode
import org.json.JSONException

/**
 * Checks an auto power-off time against the model's abilities. A model takes either one time for
 * all power sources (minutes) or one each on power and on battery (the legacy form).
 */
internal object AutoPowerOffTimeFactory {
    @Throws(JSONException::class)
    fun create(
            model: PrinterModel,
            minutes: AutoPowerOffTime.Minutes?,
            minutesOnPower: AutoPowerOffTime.Minutes?,
            minutesOnBattery: AutoPowerOffTime.Minutes?,
            methodName: String): AutoPowerOffTime.CreateResult {
        val legacy = minutes == null
        val form = if (legacy) PrinterAbilities.AUTO_POWER_OFF_MINUTES_LEGACY else PrinterAbilities.AUTO_POWER_OFF_MINUTES
        val otherForm = if (legacy) PrinterAbilities.AUTO_POWER_OFF_MINUTES else PrinterAbilities.AUTO_POWER_OFF_MINUTES_LEGACY
        val allowed = PrinterAbilities.values(model, form)
        val errorCode = when {
            // Checked in order: if the model knows neither form the answer is Unsupported; if it
            // knows only the other form, the code points the caller to the other create method.
            allowed == null && PrinterAbilities.values(model, otherForm) == null -> ErrorCode.Unsupported
            allowed == null && legacy -> ErrorCode.UnsupportedFunctionInsteadUseCreateWithMinutes
            allowed == null -> ErrorCode.UnsupportedFunctionInsteadUseCreateWithMinutesLegacy
            listOfNotNull(minutes, minutesOnPower, minutesOnBattery).any {
                // KeepCurrent skips the range check. Example: if 0, 10 and 30 are allowed, 20
                // minutes gives InvalidValue.
                it != AutoPowerOffTime.Minutes.KeepCurrent && it.minutes !in allowed } -> ErrorCode.InvalidValue
            else -> ErrorCode.Success
        }
        if (errorCode != ErrorCode.Success) {
            return AutoPowerOffTime.CreateResult(null, errorCode, arrayListOf(Log(Log.Level.Error, "$methodName: $errorCode for $model")))
        }
        val time = if (legacy) {
            // In the legacy form, minutesOnPower and minutesOnBattery must both be non-null: the
            // check above skips nulls, and a null throws here.
            AutoPowerOffTime(minutesOnPower!!.minutes, minutesOnBattery!!.minutes)
        } else {
            // One value serves both power sources.
            AutoPowerOffTime(minutes!!.minutes, minutes.minutes)
        }
        return AutoPowerOffTime.CreateResult(time)
    }
}
