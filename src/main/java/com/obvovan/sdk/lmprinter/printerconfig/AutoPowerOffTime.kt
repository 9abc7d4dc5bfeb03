package com.obvovan.sdk.lmprinter.printerconfig

import com.obvovan.ptouch.sdk.Logging
import com.obvovan.sdk.lmprinter.Log
import com.obvovan.sdk.lmprinter.PrinterModel

import java.util.ArrayList

import kotlin.jvm.JvmStatic

import org.json.JSONException

/**
* Auto power off time of a connected printer.
**/
data class AutoPowerOffTime (
        val minutesOnPower: Int = 0,
        val minutesOnBattery: Int = 0) {

    /**
    * Minutes to power off printer.
    **/
    data class Minutes(val minutes: Int) {

        companion object {
            /**
            * Never power off.
            **/
            @JvmStatic
            val NeverPowerOff = Minutes(0)
            /**
            * Keep current settings.
            **/
            @JvmStatic
            val KeepCurrent = Minutes(-1)
            /**
             * Negative like KeepCurrent but a separate value. Because Minutes is a data class,
             * equality is by value: Minutes(-99) equals Invalid and Minutes(-1) equals
             * KeepCurrent.
             */
            @JvmStatic
            val Invalid = Minutes(-99)
        }
    }

    /**
    * Result of creating an AutoPowerOffTime instance.
    **/
    data class CreateResult (
            val time: AutoPowerOffTime? = null,
            val errorCode: ErrorCode = ErrorCode.Success,
            val allLogs: ArrayList<Log> = arrayListOf()
    ) {
        /**
            * Error code of creating AutoPowerOffTime instance.
        **/
        enum class ErrorCode(val id: Int) {
            /**
             * Success takes the base ID itself, so the codes here run from 20600 to 20604, each id
             * being the base plus its offset.
             */
            Success (ErrorCodeBaseID),

            /**
            * Unsupported function for the printer model.
            **/
            Unsupported(ErrorCodeBaseID + 1),

            /**
            * Unsupported because support createWithMinutes same function.
            **/
            UnsupportedFunctionInsteadUseCreateWithMinutes(ErrorCodeBaseID + 2),

            /**
            * Unsupported because support createWithMinutesLegacy same function.
            **/
            UnsupportedFunctionInsteadUseCreateWithMinutesLegacy(ErrorCodeBaseID + 3),

            /**
            * invalid value with related to printer model ability.
            **/
            InvalidValue(ErrorCodeBaseID + 4)
        }

        companion object {
            const val ErrorCodeBaseID = 20600
        }
    }

    companion object {

        @JvmStatic
        @Throws(JSONException::class)
        fun createWithMinutes(
                model: PrinterModel,
                minutes: Minutes) : CreateResult {

            // Only the single value is filled in; null in both legacy slots marks this as the
            // one-value form.
            return AutoPowerOffTimeFactory.create(
                    model, minutes, null, null, Logging.getCurrentMethodName())
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun createWithMinutesLegacy(
                model: PrinterModel,
                minutesOnPower: AutoPowerOffTime.Minutes,
                minutesOnBattery: AutoPowerOffTime.Minutes) : CreateResult {

            // The single-value slot is null here, and the two separate values are passed instead.
            return AutoPowerOffTimeFactory.create(
                    model, null, minutesOnPower, minutesOnBattery, Logging.getCurrentMethodName())
        }
    }
}
