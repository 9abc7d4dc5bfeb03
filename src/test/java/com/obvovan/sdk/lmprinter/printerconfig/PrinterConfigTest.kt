/*
 * Checks the factories of AutoPowerOffTime and PrintSpeed, which validate a requested value
 * against the printer model and return a CreateResult holding either the value or an error code.
 * It covers accepted values, the model-dependent choice between createWithMinutes and
 * createWithMinutesLegacy, and speed policies mapped onto a model's rates.
 */
package com.obvovan.sdk.lmprinter.printerconfig

import com.obvovan.sdk.lmprinter.PrinterModel
import com.obvovan.sdk.lmprinter.printerconfig.AutoPowerOffTime.Minutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PrinterConfigTest {
    @Test
    fun autoPowerOffTimeIsCheckedAgainstTheModel() {
        val single = AutoPowerOffTime.createWithMinutes(PrinterModel.QL_810W, Minutes(20))
        assertEquals(AutoPowerOffTime.CreateResult.ErrorCode.Success, single.errorCode)
        // createWithMinutes is expected to put the same minutes, 20, into both fields of
        // AutoPowerOffTime.
        assertEquals(AutoPowerOffTime(20, 20), single.time)

        val legacy = AutoPowerOffTime.createWithMinutesLegacy(PrinterModel.MW_140BT, Minutes(60), Minutes.KeepCurrent)
        // KeepCurrent given as the second value is expected to become -1 in the result.
        assertEquals(AutoPowerOffTime(60, -1), legacy.time)
    }

    @Test
    fun autoPowerOffTimeErrorsNameTheReason() {
        // There is one case per error: 15 is refused on QL_810W although 20 is accepted, Invalid
        // is refused as a legacy value, NeverPowerOff is unsupported on PT_P900W, and each model
        // called through the wrong factory is pointed at the other one.
        val codes = listOf(
            AutoPowerOffTime.createWithMinutes(PrinterModel.QL_810W, Minutes(15)),
            AutoPowerOffTime.createWithMinutesLegacy(PrinterModel.MW_170, Minutes(10), Minutes.Invalid),
            AutoPowerOffTime.createWithMinutes(PrinterModel.PT_P900W, Minutes.NeverPowerOff),
            AutoPowerOffTime.createWithMinutes(PrinterModel.MW_145BT, Minutes(10)),
            AutoPowerOffTime.createWithMinutesLegacy(PrinterModel.QL_810W, Minutes(10), Minutes(10)))
        assertEquals(listOf(
            AutoPowerOffTime.CreateResult.ErrorCode.InvalidValue,
            AutoPowerOffTime.CreateResult.ErrorCode.InvalidValue,
            AutoPowerOffTime.CreateResult.ErrorCode.Unsupported,
            AutoPowerOffTime.CreateResult.ErrorCode.UnsupportedFunctionInsteadUseCreateWithMinutesLegacy,
            AutoPowerOffTime.CreateResult.ErrorCode.UnsupportedFunctionInsteadUseCreateWithMinutes), codes.map { it.errorCode })
        // No failed result carries a time, so callers must check errorCode before using time.
        codes.forEach { assertNull(it.time) }
        // The first failure is expected to have recorded exactly one log entry.
        assertEquals(1, codes[0].allLogs.size)
    }

    @Test
    fun printSpeedPoliciesPickFromTheModelsRates() {
        // Policies in declaration order are expected to map to 3, 2 and 1 ips on PT_P900W, so
        // reordering Policy changes this list.
        val rates = PrintSpeed.Policy.values().map { PrintSpeed.createWithPolicy(PrinterModel.PT_P900W, it).speed?.rate }
        assertEquals(listOf(PrintSpeed.Rate.Rate3ips, PrintSpeed.Rate.Rate2ips, PrintSpeed.Rate.Rate1ips), rates)
        assertEquals(PrintSpeed.Rate.Rate2ips, PrintSpeed.createWithRate(PrinterModel.MW_170, PrintSpeed.Rate.Rate2ips).speed?.rate)
    }

    @Test
    fun printSpeedErrorsNameTheReason() {
        // Rate8ips is not accepted for PT_P950NW and gives InvalidValue, while QL_810W refuses the
        // policy with Unsupported, so the two codes separate a bad value from a model that does
        // not support the setting.
        assertEquals(PrintSpeed.CreateResult.ErrorCode.InvalidValue,
            PrintSpeed.createWithRate(PrinterModel.PT_P950NW, PrintSpeed.Rate.Rate8ips).errorCode)
        assertEquals(PrintSpeed.CreateResult.ErrorCode.Unsupported,
            PrintSpeed.createWithPolicy(PrinterModel.QL_810W, PrintSpeed.Policy.AsFastAsPossible).errorCode)
    }
}
