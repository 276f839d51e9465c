/*
 * Counts live UI holders and tells registered listeners when the app's UI turns visible or hidden.
 * An increment from zero shows at once; a drop to zero only schedules a main-looper check 500 ms
 * later that hides if the count is still zero. The LinkedHashSet notifies each listener once, in
 * registration order.
 */
package com.netflix.mediaclient.ui

import android.os.Handler
import android.os.Looper
import com.netflix.mediaclient.Log

/**
 * A Manager class to keep tracks of number of visible activities and fragments
 */
object UiVisibilityManager {

    private var activityCounter = 0
    private var uiVisible = false
    private val listeners = LinkedHashSet<UiVisibilityListener>()

    fun incrementActivityCounter() {
        // If the count returns to zero before the delayed hide runs, uiVisible is still true, so
        // no visible event is sent: decrement to 0 at t=0, increment at t=200, and at t=500
        // hideUiIfIdle sees 1 and does nothing.
        if (activityCounter == 0 && !uiVisible) {
            Log.debug(VisibilityCounterViewModel.decodeString(""), VisibilityCounterViewModel.decodeString(""))
            uiVisible = true
            listeners.forEach {
                it.onNetflixUiVisibilityChange(true)
            }
        }

        activityCounter++
        Log.debug(VisibilityCounterViewModel.decodeString(""), VisibilityCounterViewModel.decodeString("") + activityCounter)
    }

    fun decrementActivityCounter() {
        activityCounter--
        Log.debug(VisibilityCounterViewModel.decodeString(""), VisibilityCounterViewModel.decodeString("") + activityCounter)

        if (activityCounter == 0) {
            Handler(Looper.getMainLooper()).postDelayed(::hideUiIfIdle, 500)
        }
    }

    fun registerUiVisibilityChangeListener(listener: UiVisibilityListener) {
        listeners.add(listener)
    }

    fun removeUiVisibilityChangeListener(listener: UiVisibilityListener) {
        listeners.remove(listener)
    }

    private fun hideUiIfIdle() {
        if (activityCounter == 0) {
            if (uiVisible) {
                Log.debug(VisibilityCounterViewModel.decodeString(""), VisibilityCounterViewModel.decodeString(""))
                uiVisible = false
                listeners.forEach {
                    it.onNetflixUiVisibilityChange(false)
                }
            }
        }
    }

    interface UiVisibilityListener {
        fun onNetflixUiVisibilityChange(visible: Boolean)
    }
}
