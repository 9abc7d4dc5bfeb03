package com.obvovan.sdk.lmprinter

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import standin.StandInPrinter
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

class PrinterSearchTest {
    @Before
    fun searchOnATestPort() {
        // 16161 avoids port 161, which ports below 1024 make hard for a test process to bind, and
        // both the printer and the search read this same property, so they agree on the port.
        System.setProperty("devicefinder.port", "16161")
    }

    @Test
    fun searchReportsThePrinterWithWhatItAnswers() {
        System.setProperty("devicefinder.addresses", "127.0.0.99, 127.0.0.3")
        StandInPrinter("127.0.0.3", "QL-810W", "Estufa 2", PrintStream(ByteArrayOutputStream())).use { printer ->
            printer.start()
            val handedOn = ArrayList<Channel>()
            val result = PrinterSearcher.startNetworkSearch(null, NetworkSearchOption(3.0, false)) { handedOn.add(it) }

            assertEquals(PrinterSearchError.ErrorCode.NoError, result.error.code)
            // The callback is expected to see exactly the returned channels, in the same order.
            assertEquals(handedOn, result.channels)
            val channel = result.channels.single()
            assertEquals("127.0.0.3", channel.channelInfo)
            assertEquals(mapOf(
                Channel.ExtraInfoKey.ModelName to "QL-810W",
                Channel.ExtraInfoKey.MACAddress to "02:00:7f:00:00:03",
                Channel.ExtraInfoKey.SerialNubmer to "SN7F000003",
                Channel.ExtraInfoKey.NodeName to "PRN7F000003",
                Channel.ExtraInfoKey.Location to "Estufa 2",
                Channel.ExtraInfoKey.IpAddress to "127.0.0.3"), channel.extraInfo)
        }
    }

    @Test
    fun searchWithNoPrinterEndsWithoutErrorOrChannel() {
        System.setProperty("devicefinder.addresses", "127.0.0.99")
        val channels = ArrayList<Channel>()
        // Calling startSearch directly returns the code and fills the given list, and a search
        // with no answer is still expected to end with NoError.
        val code = PrinterSearcherModuleNetwork(NetworkSearchOption(1.5, false)) { channels.add(it) }.startSearch(channels)

        assertEquals(PrinterSearchError.ErrorCode.NoError, code)
        assertTrue(channels.isEmpty())
    }

    @Test
    fun aSecondStartIsRefusedAndACancelEndsTheFirst() {
        System.setProperty("devicefinder.addresses", "127.0.0.99")
        // A long search time keeps the first search running while the second start and the cancel
        // happen.
        val searcher = PrinterSearcherModuleNetwork(NetworkSearchOption(60.0, false)) {}
        val first = CompletableFuture.supplyAsync { searcher.startSearch(ArrayList()) }
        // The pause lets the first search begin before the second call, and a pause that is too
        // short could let the second call start first.
        Thread.sleep(300)

        assertEquals(PrinterSearchError.ErrorCode.AlreadySearching, searcher.startSearch(ArrayList()))
        searcher.cancelSearch()
        // The first search is expected to return Canceled after cancelSearch, and the 5-second
        // limit fails the test instead of leaving it hanging.
        assertEquals(PrinterSearchError.ErrorCode.Canceled, first.get(5, TimeUnit.SECONDS))
    }
}
