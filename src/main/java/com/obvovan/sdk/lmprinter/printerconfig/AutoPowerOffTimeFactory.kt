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
        val allowed = PrinterAbilities.values(model,
                if (legacy) PrinterAbilities.AUTO_POWER_OFF_MINUTES_LEGACY else PrinterAbilities.AUTO_POWER_OFF_MINUTES)
        val errorCode = when {
            allowed != null -> if (listOfNotNull(minutes, minutesOnPower, minutesOnBattery).all {
                        it == AutoPowerOffTime.Minutes.KeepCurrent || it.minutes in allowed }) ErrorCode.Success else ErrorCode.InvalidValue
            PrinterAbilities.values(model,
                    if (legacy) PrinterAbilities.AUTO_POWER_OFF_MINUTES else PrinterAbilities.AUTO_POWER_OFF_MINUTES_LEGACY) == null -> ErrorCode.Unsupported
            legacy -> ErrorCode.UnsupportedFunctionInsteadUseCreateWithMinutes
            else -> ErrorCode.UnsupportedFunctionInsteadUseCreateWithMinutesLegacy
        }
        if (errorCode != ErrorCode.Success) {
            return AutoPowerOffTime.CreateResult(null, errorCode, arrayListOf(Log(Log.Level.Error, "$methodName: $errorCode for $model")))
        }
        val time = if (legacy) {
            AutoPowerOffTime(minutesOnPower!!.minutes, minutesOnBattery!!.minutes)
        } else {
            AutoPowerOffTime(minutes!!.minutes, minutes.minutes)
        }
        return AutoPowerOffTime.CreateResult(time)
    }
}
