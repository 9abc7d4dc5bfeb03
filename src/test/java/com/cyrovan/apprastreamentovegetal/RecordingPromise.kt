/*
 * Records how a module method settles its promise and lets a test wait for that by pumping
 * Robolectric's main looper. Every reject overload goes through the four-argument one, so code,
 * message and the settled flag are set in one place.
 */
package com.cyrovan.apprastreamentovegetal

import android.os.Looper
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableMap
import org.robolectric.Shadows.shadowOf

/**
 * The promise that React Native's bridge hands to a module method, keeping how it was settled.
 */
class RecordingPromise : Promise {
    /**
     * Volatile so that a settle on another thread is seen by await; value, code and message are
     * written before it, so they become visible too.
     */
    @Volatile var settled = false
    var value: Any? = null
    var code: String? = null
    var message: String? = null

    /**
     * Runs the main looper, as the app's UI thread would, until the promise is settled.
     */
    fun await(seconds: Int = 30): RecordingPromise {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!settled && System.currentTimeMillis() < end) {
            // Runs whatever is queued on the main looper, so work the module posts to the main
            // thread gets done.
            shadowOf(Looper.getMainLooper()).idle()
            // The pause lets background threads make progress between passes.
            Thread.sleep(20)
        }
        // Returns even when time runs out; toString then says "not settled".
        return this
    }

    override fun toString() = if (!settled) "not settled" else if (code == null) "resolved: $value" else "rejected: $code, $message"

    override fun resolve(value: Any?) {
        this.value = value
        settled = true
    }

    override fun reject(code: String?, message: String?, throwable: Throwable?, userInfo: WritableMap?) {
        this.code = code
        this.message = message
        settled = true
    }

    override fun reject(code: String, message: String?) = reject(code, message, null, null)
    override fun reject(code: String, throwable: Throwable?) = reject(code, throwable?.message, throwable, null)
    override fun reject(code: String, message: String?, throwable: Throwable?) = reject(code, message, throwable, null)
    override fun reject(throwable: Throwable) = reject(null, throwable.message, throwable, null)
    override fun reject(throwable: Throwable, userInfo: WritableMap) = reject(null, throwable.message, throwable, userInfo)
    override fun reject(code: String, userInfo: WritableMap) = reject(code, null, null, userInfo)
    override fun reject(code: String, throwable: Throwable?, userInfo: WritableMap) = reject(code, throwable?.message, throwable, userInfo)
    override fun reject(code: String, message: String?, userInfo: WritableMap) = reject(code, message, null, userInfo)
    @Deprecated("Prefer a code")
    override fun reject(message: String) = reject(null, message, null, null)
}
