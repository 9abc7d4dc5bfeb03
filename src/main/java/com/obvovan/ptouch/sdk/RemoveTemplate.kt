package com.obvovan.ptouch.sdk

import com.obvovan.sdk.lmprinter.Log

/**
 * A class that contains information about the removal of a template.
 */
class RemoveTemplate
/**
 * A private constructor that is used to prevent instantiation of this class.
 */
private constructor() {
    /**
     * A companion object for the RemoveTemplate class.
     */
    companion object {
        /**
         * The base ID for the error codes.
         */
        const val ErrorCodeBaseID: Int = 21100

        /**
         * The base ID for the summary error codes.
         */
        const val SummaryErrorCodeBaseID: Int = 21000
    }

    /**
     * An enum that represents the summary error code for the removal of a template.
     */
    enum class SummaryErrorCode(
        /**
         * The ID of the summary error code.
         */
        private val id: Int
    ) {
        /**
         * All operations were successful.
         */
        AllSuccess(SummaryErrorCodeBaseID + 0),

        /**
         * Some operations were successful, but others failed.
         */
        PartialSuccess(SummaryErrorCodeBaseID + 1),

        /**
         * All operations failed.
         */
        AllFailed(SummaryErrorCodeBaseID + 2),

        /**
         * The initialization failed.
         */
        InitializationFailed(SummaryErrorCodeBaseID + 3),

        /**
         * The arguments provided were invalid.
         */
        InvalidArgument(SummaryErrorCodeBaseID + 4),

        /**
         * An unknown error occurred.
         */
        UnknownError(SummaryErrorCodeBaseID + 99);

        /**
         * Gets the ID of the summary error code.
         *
         * @return The ID of the summary error code.
         */
        fun getId(): Int {
            // Summary ids run from 21000 (AllSuccess) to 21099 (UnknownError), so they never
            // overlap the per-template ErrorCode ids that start at 21100.
            return id
        }

        companion object {
            @JvmStatic
            fun <T> makeSummaryCode(
                array: Collection<T>,
                isSuccessBlock: (T) -> Boolean,
            ): SummaryErrorCode {
                // Without a failure test, every element that isSuccessBlock rejects counts as
                // failed.
                return makeSummaryCode(array, isSuccessBlock, null)
            }

            @JvmStatic
            fun <T> makeSummaryCode(
                array: Collection<T>,
                isSuccessBlock: (T) -> Boolean,
                isFailedBlock: ((T) -> Boolean)?,
            ): SummaryErrorCode {
                // When isFailedBlock is given, each flag is set independently, so an element may
                // count as both success and failure, or as neither.
                var isAnySuccess = false
                var isAnyFailed = false

                for (result in array) {
                    if (isSuccessBlock.invoke(result)) {
                        isAnySuccess = true
                    }

                    // With no isFailedBlock, isSuccessBlock runs twice per element and must give
                    // the same answer both times.
                    if (isFailedBlock?.invoke(result)
                            ?: !isSuccessBlock.invoke(result)
                    ) {
                        isAnyFailed = true
                    }
                }

                // For example, results ok, ok, failed give PartialSuccess, and all ok give
                // AllSuccess. No success at all gives AllFailed, and that includes an empty
                // collection.
                return when {
                    isAnySuccess -> {
                        when {
                            isAnyFailed -> PartialSuccess
                            else -> AllSuccess
                        }
                    }
                    else -> {
                        when {
                            isAnyFailed -> AllFailed
                            else -> AllFailed
                        }
                    }
                }
            }
        }
    }

    /**
     * An enum that represents the error code for the removal of a template.
     */
    enum class ErrorCode(
        /**
         * The ID of the error code.
         */
        private val id: Int
    ) {
        /**
         * No error occurred.
         */
        NoError(ErrorCodeBaseID + 0),

        /**
         * The template removal request is not supported.
         */
        Unsupported(ErrorCodeBaseID + 1),

        /**
         * The template key was not found.
         */
        KeyNotFound(ErrorCodeBaseID + 2),

        /**
         * A connection error occurred.
         */
        ConnectionFailed(ErrorCodeBaseID + 3),

        /**
         * The printer did not respond.
         */
        UnresponsiveState(ErrorCodeBaseID + 4),

        /**
         * The removal of the template was aborted.
         */
        Aborted(ErrorCodeBaseID + 5),

        /**
         * A unknown error occurred.
         */
        UnknownError(ErrorCodeBaseID + 99);

        /**
         * Gets the ID of the error code.
         *
         * @return The ID of the error code.
         */
        fun getId(): Int {
            // Per-template ids are 21100 plus an offset, so KeyNotFound is 21102 and UnknownError
            // is 21199.
            return id
        }
    }

    /**
     * A data class that represents the result of removing a template.
     * @property errorCodeDetails The error code details.
     * @property errorCode The summary error code.
     * @property allLogs The logs.
     */
    data class Result(
        /**
         * The error code details.
         */
        val errorCodeDetails: Map<Int, ErrorCode>,

        /**
         * The summary error code.
         */
        val errorCode: SummaryErrorCode,

        /**
         * The logs.
         */
        val allLogs: List<Log>) {
        /**
         * Private no-argument form with an empty detail map and AllSuccess, whereas
         * makeSummaryCode gives AllFailed for an empty collection.
         */
        private constructor(

        ) : this(
            errorCodeDetails = mutableMapOf(),
            errorCode = SummaryErrorCode.AllSuccess,
            allLogs = emptyList()) {
        }
    }

}
