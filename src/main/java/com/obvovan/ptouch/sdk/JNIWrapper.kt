/*
 * Holds progress tasks in a thread-safe map under ids from a counter that starts at 1. Registering
 * creates a task, and every later call looks it up by id, answering TaskNotFound's id once the id
 * is unknown or removed. Updates add to a running count under the task's lock and send a
 * percentage, capped at 100, to every callback.
 */
package com.obvovan.ptouch.sdk

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * Keeps the tasks that ProgressTask registers: name, total, progress so far and callbacks. Each
 * call answers with a ProgressTask.ErrorCode id, or with the value it was asked for.
 */
object JNIWrapper {
    private class Task(val name: String) {
        @Volatile var total = 0
        /**
         * Read and written only inside synchronized(task); being a Long, progress times 100 can't
         * overflow an Int.
         */
        var progress = 0L
        val callbacks = CopyOnWriteArrayList<ProgressTask.Callback>()
    }

    private val tasks = ConcurrentHashMap<Int, Task>()
    private val lastTaskId = AtomicInteger()
    private val success = ProgressTask.ErrorCode.Success.getId()
    private val taskNotFound = ProgressTask.ErrorCode.TaskNotFound.getId()

    fun ProgressRegisterTaskJNI(name: String): Int {
        val taskId = lastTaskId.incrementAndGet()
        tasks[taskId] = Task(name)
        return taskId
    }

    fun ProgressAddCallBackJNI(taskId: Int, callback: ProgressTask.Callback): Int {
        val task = tasks[taskId] ?: return taskNotFound
        task.callbacks.add(callback)
        return success
    }

    fun ProgressSetTotalJNI(taskId: Int, total: Int): Int {
        val task = tasks[taskId] ?: return taskNotFound
        task.total = total
        return success
    }

    fun ProgressGetTotalJNI(taskId: Int): Int = tasks[taskId]?.total ?: taskNotFound

    /**
     * Adds the increment and tells each callback the percentage done, at most 100.
     */
    fun ProgressUpdateProgressJNI(taskId: Int, increment: Int): Int {
        val task = tasks[taskId] ?: return taskNotFound
        // Checked after the lookup, so an unknown id with a negative increment answers
        // TaskNotFound.
        if (increment < 0) {
            return ProgressTask.ErrorCode.InvalidArgument.getId()
        }
        val percentage = synchronized(task) {
            task.progress += increment
            // Example: with total 200, increments 50, 150 and 10 give 25, 100, then 105 capped to
            // 100; a total of 0 always reports 100.
            if (task.total == 0) 100 else minOf(100L, task.progress * 100 / task.total).toInt()
        }
        // Callbacks run after the lock is released.
        task.callbacks.forEach { it.onProgress(task.name, percentage) }
        return success
    }

    fun ProgressRemoveTaskJNI(taskId: Int): Int = if (tasks.remove(taskId) != null) success else taskNotFound
}
