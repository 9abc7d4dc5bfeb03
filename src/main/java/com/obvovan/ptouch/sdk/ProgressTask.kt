package com.obvovan.ptouch.sdk

import com.obvovan.sdk.lmprinter.Log

/**
 * A class to manage progress tasks.
 *
 * This class provides methods to register, update, and remove progress tasks, as well as to set and get the total progress.
 * It also allows for callbacks to be added that are triggered on progress updates.
 */
class ProgressTask(

    /**
     * Initializes a new instance of the ProgressTask class with the specified task name.
     *
     * @param name The name of the task to register.
     */
    private val name: String
) {

    /**
     * The ID of the registered task.
     */
    private var taskId: Int

    /**
     * The task is registered with the native side as soon as the object exists, and every other
     * method works on the id returned here.
     */
    init {
        taskId = JNIWrapper.ProgressRegisterTaskJNI(name)
    }

    /**
     * Destructor to automatically remove the task when the ProgressTask instance is garbage collected.
     */
    protected fun finalize() {
        // Automatically remove the task when the ProgressTask instance is garbage collected.
        removeTask()
    }

    /**
     * Adds a callback to be used for progress updates.
     *
     * @param callback The callback to be added.
     */
    fun addCallBack(callback: Callback) {
        val result = JNIWrapper.ProgressAddCallBackJNI(taskId, callback)
        handleResult(result, "Failed to add callback")
    }

    /**
     * Sets the total progress for the task.
     *
     * @param total The total progress to set.
     */
    fun setTotal(total: Int) {
        // Negative totals are rejected here without reaching the native call. The failure is only
        // logged, and the native total is not touched.
        if(total < 0) {
            handleResult(ErrorCode.InvalidArgument.getId(), "Failed to set total")
            return
        }

        val result = JNIWrapper.ProgressSetTotalJNI(taskId, total)
        handleResult(result, "Failed to set total")
    }

    /**
     * Gets the total progress for the task.
     *
     * @return The total progress for the task.
     */
    fun getTotal(): Int {
        var total = JNIWrapper.ProgressGetTotalJNI(taskId)
        // A negative value is read as an error code rather than a total, since setTotal never
        // forwards a negative one. Callers then get 0.
        if (total < 0) {
            handleResult(total, "Failed to get total")
            total = 0
        }
        return total
    }

    /**
     * Updates the progress for the task.
     *
     * @param increment The amount by which to advance the progress.
     */
    fun updateProgress(increment: Int) {
        // The increment is passed through unchecked. Any rejection comes back as a result code and
        // is only logged.
        val result = JNIWrapper.ProgressUpdateProgressJNI(taskId, increment)
        handleResult(result, "Failed to update progress")
    }

    /**
     * Removes the task.
     */
    private fun removeTask() {
        // This is reached from finalize, so it runs whenever the garbage collector decides. A
        // failure here is logged, never thrown.
        val result = JNIWrapper.ProgressRemoveTaskJNI(taskId)
        handleResult(result, "Failed to remove task")
    }

    /**
     * Handles the result of a task operation.
     *
     * This function checks if the result is an error code and logs it if necessary.
     *
     * @param result The result of the operation.
     * @param errorMessage The error message to log if the result is an error code.
     */
    private fun handleResult(result: Int, errorMessage: String) {
        // Failures are logged and swallowed, so no method of this class throws on an error result.
        if (result != ErrorCode.Success.getId()) {
            Logging.sendLogWithLevelV4(
                Log.Level.Error,
                errorMessage,
                result,
                Logging.getCurrentFileName(),
                Logging.getCurrentLine()
            )
            when (result) {
                ErrorCode.TaskNotFound.getId() -> {
                }
                ErrorCode.InvalidArgument.getId() -> {
                }
            }
        }
    }

    /**
     * Gets the task ID.
     *
     * @return The task ID.
     */
    fun getTaskId(): Int {
        return taskId
    }

    /**
     * Enumerates the error codes for progress registration.
     */
    enum class ErrorCode(private val id: Int) {
        /**
         * No error.
         */
        Success(0),

        /**
         * Task not found.
         */
        TaskNotFound(-1),

        /**
         * Invalid argument.
         */
        InvalidArgument(-2);

        /**
         * Gets the error code ID.
         *
         * @return The error code ID.
         */
        fun getId(): Int {
            return id
        }
    }

    /**
     * A callback interface to be used for progress updates.
     */
    interface Callback {
        fun onProgress(name: String, progressPercentage: Int)
    }
}
