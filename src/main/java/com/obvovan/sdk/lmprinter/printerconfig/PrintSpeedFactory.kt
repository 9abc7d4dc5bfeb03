/*
 * Reads the model's rate ids from PrinterAbilities and sorts them in ascending order. It then
 * picks one by policy, or checks a given rate against the list, and maps the id back to a
 * PrintSpeed.Rate.
 */
package com.obvovan.sdk.lmprinter.printerconfig

import com.obvovan.sdk.lmprinter.Log
import com.obvovan.sdk.lmprinter.PrinterModel
import com.obvovan.sdk.lmprinter.printerconfig.PrintSpeed.CreateResult.ErrorCode
import org.json.JSONException

/**
 * Picks a print speed among the rates the model takes: by a policy (its fastest, middle or slowest
 * rate) or by a rate, which the model must take.
 */
internal object PrintSpeedFactory {
    @Throws(JSONException::class)
    fun create(model: PrinterModel, policy: PrintSpeed.Policy?, rate: PrintSpeed.Rate?, methodName: String): PrintSpeed.CreateResult {
        val rates = PrinterAbilities.values(model, PrinterAbilities.PRINT_SPEED_RATES)?.sorted()
                ?: return failure(ErrorCode.Unsupported, model, methodName)
        val chosen = when (policy) {
            PrintSpeed.Policy.AsFastAsPossible -> rates.last()
            // Upper middle for an even count: 1, 2, 3, 4 gives 3, while 1, 2, 3 gives 2.
            PrintSpeed.Policy.MiddleSpeed -> rates[rates.size / 2]
            PrintSpeed.Policy.AsSlowAsPossible -> rates.first()
            // With no policy the rate must be in the list; a null rate also ends in InvalidValue.
            null -> rate?.id?.takeIf { it in rates }
        } ?: return failure(ErrorCode.InvalidValue, model, methodName)
        // Every chosen id must belong to some Rate, or first throws.
        return PrintSpeed.CreateResult(PrintSpeed(PrintSpeed.Rate.values().first { it.id == chosen }))
    }

    private fun failure(errorCode: ErrorCode, model: PrinterModel, methodName: String) =
            PrintSpeed.CreateResult(null, errorCode, arrayListOf(Log(Log.Level.Error, "$methodName: $errorCode for $model")))
}
