/*
 * Defines transfer result codes, with an ErrorCode for each item and a SummaryErrorCode for the
 * whole batch, each id offset from a base in the companion. makeSummaryCode folds per-item checks
 * into one summary. Result carries that summary, a code for each item and the logs.
 */
package com.obvovan.sdk.lmprinter

import kotlin.jvm.JvmStatic

public class Transfer private constructor() {
    /**
     * Ids run from 10100 for NoError to 10109 for UnknownError.
     */
    public enum class ErrorCode(public val id: Int) {
        NoError(ErrorCodeBaseID + 0),
        UnsupportedFunction(ErrorCodeBaseID + 1),
        UnsupportedFunctionByCurrentConnectionInterface(ErrorCodeBaseID + 2),
        FileNotFound(ErrorCodeBaseID + 3),
        UnsupportedFile(ErrorCodeBaseID + 4),
        FileNotForSelectedPrinter(ErrorCodeBaseID + 5),
        PrinterStatusError(ErrorCodeBaseID + 6),
        ConnectionFailed(ErrorCodeBaseID + 7),
        Aborted(ErrorCodeBaseID + 8),
        UnknownError(ErrorCodeBaseID + 9),
    }

    public enum class SummaryErrorCode(public val id: Int) {
        AllSuccess(SummaryErrorCodeBaseID + 0),
        PartialSuccess(SummaryErrorCodeBaseID + 1),
        AllFailed(SummaryErrorCodeBaseID + 2),
        InitializationFailed(SummaryErrorCodeBaseID + 3),
        InvalidArgument(SummaryErrorCodeBaseID + 4),
        /**
         * UnknownError jumps to offset 99, so its id is 10099.
         */
        UnknownError(SummaryErrorCodeBaseID + 99);

        public companion object {
            @JvmStatic
            public fun <T> makeSummaryCode(array: Collection<T>, isSuccessBlock: (item: T) -> Boolean): SummaryErrorCode {
                return makeSummaryCode(array, isSuccessBlock, null)
            }

            @JvmStatic
            public fun <T> makeSummaryCode(array: Collection<T>, isSuccessBlock: (item: T) -> Boolean, isFailedBlock: ((item: T) -> Boolean)?): SummaryErrorCode {
                var success = false
                var failed = false
                array.forEach { item ->
                    if (isSuccessBlock(item)) {
                        success = true
                    }
                    // With isFailedBlock given, one item can count as both success and failure, or
                    // as neither. Without it, isSuccessBlock runs a second time for that item. For
                    // example, the items [ok, bad] set both flags and so give PartialSuccess.
                    if (isFailedBlock?.invoke(item) ?: !isSuccessBlock(item)) {
                        failed = true
                    }
                }
                // An empty collection leaves both flags false and so yields AllFailed.
                if (success) {
                    return if (failed) {
                        PartialSuccess
                    } else {
                        AllSuccess
                    }
                } else {
                    // success が false の場合は、以下分岐は意味なくなるので、一応実装するが AllFailed とする
                    return if (failed) {
                        AllFailed
                    } else {
                        AllFailed
                    }
                }
            }
        }
    }

    public data class Result<T> (
        public val errorCode: SummaryErrorCode,
        public val errorCodeDetails: Map<T, ErrorCode>,
        public val allLogs: List<Log>,
    ) {
        /**
         * Gives AllSuccess with an empty map and an empty log list.
         */
        private constructor() : this(SummaryErrorCode.AllSuccess, HashMap(), ArrayList<Log>())
        /**
         * Maps every path to the same ErrorCode, and duplicate paths collapse into one key.
         */
        public constructor(summaryErrorCode: SummaryErrorCode, paths: List<T>, errorCode: ErrorCode, allLogs: List<Log>) : this(
            summaryErrorCode, paths.associateWith { errorCode }, allLogs
        )
    }

    public companion object {
        /**
         * Summary ids start at 10000 and item ids at 10100, so the two ranges stay apart while
         * summary offsets stay under 100.
         */
        public const val SummaryErrorCodeBaseID: Int = 10000
        public const val ErrorCodeBaseID: Int = 10100
    }
}
