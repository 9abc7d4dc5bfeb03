/*
 * Checks that ProgressTask reports its name and a percentage capped at 100 to its callbacks, and
 * that refused values leave it unchanged.
 */
package com.obvovan.ptouch.sdk

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProgressTaskTest {
    private val reported = ArrayList<Pair<String, Int>>()
    /**
     * JUnit creates a new instance for each test, so every test starts with a new task and an
     * empty list.
     */
    private val task = ProgressTask("etiqueta.blf").apply {
        addCallBack(object : ProgressTask.Callback {
            override fun onProgress(name: String, progressPercentage: Int) {
                reported.add(name to progressPercentage)
            }
        })
    }

    @Test
    fun callbacksGetTheNameAndThePercentageDone() {
        task.setTotal(200)
        task.updateProgress(50)
        task.updateProgress(150)
        task.updateProgress(10)

        // 50 of 200 is 25 percent, 200 is 100, and 210 would be 105, which is capped to 100.
        assertEquals(listOf("etiqueta.blf" to 25, "etiqueta.blf" to 100, "etiqueta.blf" to 100), reported)
    }

    @Test
    fun refusedValuesLeaveTheTaskAsItWas() {
        task.setTotal(80)
        task.setTotal(-1)
        task.updateProgress(-5)

        assertEquals(80, task.getTotal())
        assertEquals(emptyList<Pair<String, Int>>(), reported)
    }
}
