/*
 * LiveData that hands each set value to at most one observer callback: setValue raises a pending
 * flag, and each wrapped observer delivers only if it can atomically clear that flag, so a
 * consumed value is not replayed on re-subscription.
 */
package com.netflix.mediaclient.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.netflix.mediaclient.Log
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.warn(TAG, VisibilityCounterViewModel.decodeString(""))
        }

        super.observe(owner, Observer<T> { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }

    /**
     * Emits an event carrying null through the overridden setValue.
     */
    fun call() {
        value = null
    }

    companion object {
        private val TAG = VisibilityCounterViewModel.decodeString("")
    }
}
