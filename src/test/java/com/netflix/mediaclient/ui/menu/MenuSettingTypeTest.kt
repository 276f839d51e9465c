package com.netflix.mediaclient.ui.menu

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.logging.ApplicationHolder
import com.netflix.nfgsdk.R
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The menu's settings type decides its buttons: the home offers play before the game and resume after it, with the
 * settings; the profile gate offers only the way on to play.
 */
@RunWith(RobolectricTestRunner::class)
class MenuSettingTypeTest {
    private val application = RuntimeEnvironment.getApplication()

    @Before
    fun applicationAsTheSdkStartSetsIt() {
        ApplicationHolder.application = application
    }

    // Opens the menu as the SDK does and returns the texts that it shows
    private fun openMenu(type: MenuSettingType): List<String> {
        MenuActivity.startMenuSettingsActivity(application, type, netflixActivitySessionKey = type.name)
        val activity = Robolectric.buildActivity(MenuActivity::class.java, shadowOf(application).nextStartedActivity)
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return semanticsNodes(activity.window.decorView) { it.semanticsOwner.unmergedRootSemanticsNode }
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    @Test
    fun homeOffersPlayOrResumeWithTheSettingsAndTheProfileGateOnlyPlay() {
        val play = application.getString(R.string.g2g_discovery_play_game_button)
        val resume = application.getString(R.string.g2g_discovery_resume_button)
        val settings = application.getString(R.string.menu_account_settings)

        val prePlay = openMenu(MenuSettingType.DISCOVERY_HOME_PRE_PLAY)
        assertTrue(prePlay.toString(), play in prePlay && settings in prePlay && resume !in prePlay)

        val postPlay = openMenu(MenuSettingType.DISCOVERY_HOME_POST_PLAY)
        assertTrue(postPlay.toString(), resume in postPlay && settings in postPlay && play !in postPlay)

        val gate = openMenu(MenuSettingType.DISCOVERY_PROFILE_GATE_PRE_PLAY)
        assertTrue(gate.toString(), play in gate && settings !in gate && resume !in gate)
    }
}
