package app.navigation

import android.os.Bundle
import com.netflix.cl.model.AppView
import com.netflix.cl.model.TrackingInfo
import com.netflix.mediaclient.ui.menu.MenuActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The client-log navigation sessions that the tracker keeps for the SDK's screens. */
@RunWith(RobolectricTestRunner::class)
class ActivityNavigationTrackerTest {
    private val sink = object : NavigationSessionSink {
        override fun startSession(view: AppView, origination: TrackingInfo?) = 1L
    }

    @Test
    fun aScreenPausedUnderAnotherKeepsItsIdAndTheAppSession() {
        var sessionEnded = false
        val tracker = ActivityNavigationTracker(sink, {}, { sessionEnded = true })
        val menu = Robolectric.buildActivity(MenuActivity::class.java).get()

        tracker.onCreate(menu, null)
        tracker.onPrepare(menu)
        tracker.onPause(menu) // another screen opens on top of it

        assertFalse(sessionEnded)
        assertFalse(Bundle().also { tracker.onSaveInstanceState(menu, it) }.isEmpty)
        tracker.onDestroy(menu) // the last screen is gone
        assertTrue(sessionEnded)
    }
}
