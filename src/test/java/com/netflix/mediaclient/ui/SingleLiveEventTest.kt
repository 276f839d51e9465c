package com.netflix.mediaclient.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SingleLiveEventTest {

    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun eachValueReachesOnlyTheObserverThatIsThereWhenItIsSet() {
        val event = SingleLiveEvent<String?>()
        val first = mutableListOf<String?>()
        val late = mutableListOf<String?>()
        event.observe(owner) { first.add(it) }

        event.value = "pin checked"
        event.observe(owner) { late.add(it) }
        event.call()

        assertEquals(listOf("pin checked", null), first)
        assertEquals(emptyList<String?>(), late)
    }
}
