package com.obvovan.sdk.lmprinter.printerconfig

import com.obvovan.ptouch.sdk.Logging
import com.obvovan.sdk.lmprinter.Log
import com.obvovan.sdk.lmprinter.PrinterModel

import java.util.ArrayList

import kotlin.jvm.JvmStatic

import org.json.JSONException

/**
 * The constructor is internal, so code outside the module gets a PrintSpeed only from
 * createWithPolicy or createWithRate, wrapped in a CreateResult.
 */
data class PrintSpeed internal constructor(
        val rate: Rate = Rate.Rate1ips,
        private val rawModelID: Int = 0) {

    /**
     * Print speed policy.
     */
    enum class Policy(val id: Int) {
        /**
         * Always maximum print speed.
         */
        AsFastAsPossible(0),
        MiddleSpeed(1),
        AsSlowAsPossible(2),
    }

    /**
     * Feed speed rate.
     */
    enum class Rate(val id: Int) {
        /**
         * Each id equals the number in the name, from 1 to 8.
         */
        Rate1ips(1),
        Rate2ips(2),
        Rate3ips(3),
        Rate4ips(4),
        Rate5ips(5),
        Rate6ips(6),
        Rate7ips(7),
        Rate8ips(8),
    }

    data class CreateResult (
            val speed: PrintSpeed? = null,
            val errorCode: ErrorCode = ErrorCode.Success,
            val allLogs: ArrayList<Log> = arrayListOf()
    ) {
        /**
         * The error code that occurred when PrintSpeed has been created.
         */
        enum class ErrorCode(val id: Int) {
            /**
             * Success is the base ID itself; Unsupported and InvalidValue are 20701 and 20702.
             */
            Success (ErrorCodeBaseID),

            /**
             * The print speed specification is not supported for SDK.
             */
            Unsupported(ErrorCodeBaseID + 1),

            /**
             * Invalid value
             */
            InvalidValue(ErrorCodeBaseID + 2),
        }

        companion object {
            const val ErrorCodeBaseID = 20700
        }
    }

    companion object {

        /**
         * Creates a PrintSpeed for the given policy, wrapped in a CreateResult.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun createWithPolicy(model: PrinterModel, policy: Policy) : PrintSpeed.CreateResult {
            // A policy is given and the rate slot is null; createWithRate passes them the other
            // way round.
            return PrintSpeedFactory.create(model, policy, null, Logging.getCurrentMethodName())
        }

        /**
         * Creates a PrintSpeed for the given rate, wrapped in a CreateResult.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun createWithRate(model: PrinterModel, rate: Rate) : PrintSpeed.CreateResult {
            return PrintSpeedFactory.create(model, null, rate, Logging.getCurrentMethodName())
        }
    }
}
