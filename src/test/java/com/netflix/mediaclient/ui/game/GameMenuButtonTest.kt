/*
 * Checks GameMenuButtonManager.show against players built as UserAgent proxies whose
 * isUserLoggedIn gives a fixed answer. For a signed-out player, show returns an error with code -3
 * and no popup appears. For a signed-in player, it returns no error and a showing popup appears,
 * and clicking that popup's content view starts MenuActivity.
 */
package com.netflix.mediaclient.ui.game

import android.app.Activity
import android.os.Looper
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.impl.SdkUICLImpl
import com.netflix.mediaclient.ui.menu.MenuActivity
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The floating menu button shows over the game for a signed-in player only, and a tap on it opens the menu. */
@RunWith(RobolectricTestRunner::class)
class GameMenuButtonTest {
    private val application = RuntimeEnvironment.getApplication()

    // The player as the user agent tells it: signed in or not
    private fun player(signedIn: Boolean) = Proxy.newProxyInstance(
        UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java)
    ) { _, method, _ -> if (method.name == "isUserLoggedIn") signedIn else null } as UserAgent

    @Test
    fun signedInPlayerGetsTheButtonAndItsTapOpensTheMenu() {
        val manager = GameMenuButtonManager(SdkUICLImpl, application)
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()

        assertEquals(-3, manager.show(player(signedIn = false), game, 0).error?.code)
        // Runs the work queued on the main looper, so a popup posted by show would exist before
        // the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(application).latestPopupWindow)

        assertNull(manager.show(player(signedIn = true), game, 0).error)
        shadowOf(Looper.getMainLooper()).idle()
        val button = shadowOf(application).latestPopupWindow
        assertTrue(button.isShowing)

        // The click is made on the popup's content view, and the started activity is read from the
        // application's queue.
        button.contentView.performClick()
        assertEquals(MenuActivity::class.java.name, shadowOf(application).nextStartedActivity.component?.className)
    }
}
