/*
 * Sends newline-terminated text commands over one connected socket and reads the replies line by
 * line. Listing templates reads rows until END. A transfer streams each file's bytes after a SEND
 * header. Printing sends a PRINT header followed by one line per replacer. All calls share the
 * socket's two streams, and an IOException on them becomes a ConnectionFailed result rather than
 * escaping.
 */
package com.obvovan.sdk.lmprinter

import com.obvovan.ptouch.sdk.ProgressTask
import com.obvovan.ptouch.sdk.PtouchTemplateInfo
import com.obvovan.sdk.lmprinter.setting.PrintSettings
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.net.Socket
import java.util.Base64
import java.util.Date

/**
 * Talks to one printer over the channel that PrinterDriverGenerator opened, in the printer's line
 * protocol (README): LIST, SEND and PRINT, each answered on its own lines.
 */
public class PrinterDriver internal constructor(private val socket: Socket) {
    /**
     * Buffered because readLine takes one byte per read.
     */
    private val input = socket.getInputStream().buffered()
    private val output = socket.getOutputStream()

    /**
     * The templates the printer holds, or null with ConnectionFailed when it can't be asked.
     */
    public fun requestTemplateInfoList(): RequestPrinterInfoResult<List<PtouchTemplateInfo>?> = try {
        send("LIST\n".toByteArray())
        // Each line: key, size, checksum, modified date (epoch ms), raw modified date, name.
        val templates = generateSequence { readLine() }.takeWhile { it != "END" }.map { line ->
            val field = line.split(" ", limit = 6)
            // limit = 6 keeps spaces in the name, so "7 2048 91 0 0 my label" gives key 7, size
            // 2048 and name "my label". A line that won't parse throws past the IOException catch.
            PtouchTemplateInfo(field[0].toInt(), field[1].toInt(), field[2].toInt(), Date(field[3].toLong()), field[5], field[4].toLong())
        }.toList()
        RequestPrinterInfoResult(templates, RequestPrinterInfoError(RequestPrinterInfoErrorCode.NoError, emptyList(), ""))
    } catch (e: IOException) {
        RequestPrinterInfoResult(null, RequestPrinterInfoError(RequestPrinterInfoErrorCode.ConnectionFailed, emptyList(), e.toString()))
    }

    /**
     * Sends each file in turn. progress gets the file's name and the percentage sent so far.
     */
    public fun transferTemplateFiles(paths: List<String>, progress: (String, Int) -> Unit): Transfer.Result<String> {
        // Files are sent one after another; a path listed twice is sent twice, and the map keeps
        // the later result.
        val details = paths.associateWith { transferFile(File(it), progress) }
        val summary = Transfer.SummaryErrorCode.makeSummaryCode(details.values) { it == Transfer.ErrorCode.NoError }
        return Transfer.Result(summary, details, ArrayList())
    }

    private fun transferFile(file: File, progress: (String, Int) -> Unit): Transfer.ErrorCode {
        if (!file.isFile) {
            return Transfer.ErrorCode.FileNotFound
        }
        // The whole file is read into memory before anything is sent.
        val data = file.readBytes()
        val task = ProgressTask(file.name)
        task.addCallBack(object : ProgressTask.Callback {
            override fun onProgress(name: String, progressPercentage: Int) = progress(name, progressPercentage)
        })
        task.setTotal(data.size)
        return try {
            // The header gives the byte count, which tells the printer where the file ends.
            send("SEND ${data.size}\n".toByteArray())
            for (start in data.indices step CHUNK_SIZE) {
                // Example: 2500 bytes go as 1024, 1024 and 452, reporting 40, 81 and 100 percent;
                // an empty file sends only the header and reports nothing.
                val length = minOf(CHUNK_SIZE, data.size - start)
                output.write(data, start, length)
                task.updateProgress(length)
            }
            // Any answer other than OK counts as an unsupported file; a timeout or a closed
            // channel ends in the catch.
            if (readLine() == "OK") Transfer.ErrorCode.NoError else Transfer.ErrorCode.UnsupportedFile
        } catch (e: IOException) {
            Transfer.ErrorCode.ConnectionFailed
        }
    }

    /**
     * Prints settings.numCopies labels of the template under key, each replacer's value written
     * in its charset into the object it names or numbers.
     */
    public fun printTemplate(key: Int, settings: PrintSettings, replacers: List<TemplateObjectReplacer>): PrintError = try {
        val command = StringBuilder("PRINT $key ${settings.numCopies} ${replacers.size}\n")
        for (replacer in replacers) {
            val target = if (replacer.type == TemplateObjectReplacer.Type.Name) "NAME ${replacer.name}" else "INDEX ${replacer.index}"
            val charset = replacer.charsetForEncode()
            // Base64 stops spaces and newlines in a value from breaking the line protocol.
            val value = Base64.getEncoder().encodeToString(replacer.value.toByteArray(charset))
            command.append("$target ${charset.name()} $value\n")
        }
        send(command.toString().toByteArray())
        val answer = readLine()
        // The printer's answer line becomes errorDescription in both cases.
        PrintError(if (answer == "OK") PrintError.ErrorCode.NoError else PrintError.ErrorCode.PrinterStatusError, answer)
    } catch (e: IOException) {
        PrintError(PrintError.ErrorCode.ConnectionFailed, e.toString())
    }

    public fun closeChannel() {
        socket.close()
    }

    private fun send(bytes: ByteArray) {
        output.write(bytes)
        output.flush()
    }

    /**
     * Bytes are collected before decoding, so a multi-byte UTF-8 character is never split; a
     * carriage return before the newline stays in the line.
     */
    private fun readLine(): String {
        val line = ByteArrayOutputStream()
        while (true) {
            when (val b = input.read()) {
                -1 -> throw IOException("The printer closed the channel")
                '\n'.code -> return line.toString("UTF-8")
                else -> line.write(b)
            }
        }
    }

    private companion object {
        const val CHUNK_SIZE = 1024
    }
}
