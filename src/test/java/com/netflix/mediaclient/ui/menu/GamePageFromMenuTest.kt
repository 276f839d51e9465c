package com.netflix.mediaclient.ui.menu

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.logging.ApplicationHolder
import com.netflix.mediaclient.ui.gdp.GdpActivity
import com.netflix.mediaclient.ui.gdp.GdpViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The menu's game-details event (a game with no store package) opens the game page for that game. */
@RunWith(RobolectricTestRunner::class)
class GamePageFromMenuTest {
    private val application = RuntimeEnvironment.getApplication()

    @Test
    fun openGameDetailsEventOpensTheGamePageOfThatGame() {
        ApplicationHolder.application = application
        MenuActivity.startMenuSettingsActivity(application, MenuSettingType.DISCOVERY_HOME_PRE_PLAY, netflixActivitySessionKey = "menu")
        val menu = Robolectric.buildActivity(MenuActivity::class.java, shadowOf(application).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // the menu's own view model, as its fragment made it; the event is the one its game click posts
        ViewModelProvider(menu)[MenuSettingsViewModel::class.java].navigateTo
            .postValue(MenuSettingsViewModel.Event.OpenGameDetails(42, "metadata", "entity"))
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(application).nextStartedActivity
        assertEquals(GdpActivity::class.java.name, started.component?.className)
        // the game id that GdpActivity reads (its extra's name is hidden, as is the session key's: under "" the id
        // overwrites the key, so the page itself can't be created here)
        assertEquals(42, started.getIntExtra(GdpViewModel.decodeString(""), -1))
    }
}
