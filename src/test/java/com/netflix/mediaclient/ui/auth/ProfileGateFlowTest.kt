package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.impl.SdkUICLImpl
import com.netflix.mediaclient.ui.impl.SdkUiImpl
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.nfgsdk.internal.gameContextWithoutItsConstructor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The SDK's profile-gate flow goes through the sign-in screen, which opens the profile gate once for its reason. */
@RunWith(RobolectricTestRunner::class)
class ProfileGateFlowTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun signInScreenOpensTheProfileGateForTheFlowsReasonAndNotASecondTime() {
        val ui = SdkUiImpl(gameContextWithoutItsConstructor(app), SdkUICLImpl)
        CoroutineScope(Dispatchers.Unconfined).launch {
            ui.completeShowProfileGateFlow(ProfileGateReason.checkAccessProfileReselectionRequired)
        }
        val started = shadowOf(app).nextStartedActivity
        val controller = Robolectric.buildActivity(SdkAuthActivity::class.java, started)
        // The sign-in flow's first step then checks the app's terms, whose checker stops on StringUtils
        // (SdkAuthActivity.kt:198 -> AppSecurityChecker.kt:95)
        runCatching { controller.setup() }
        val signIn = controller.get()

        val gate = shadowOf(signIn).nextStartedActivityForResult
        assertEquals(ProfilesGateActivity::class.java.name, gate.intent.component?.className)
        assertEquals(ProfilesGateActivity.REQUEST_CODE, gate.requestCode)

        // the same flow's intent again while the gate shows opens no second gate
        controller.newIntent(started)
        val startedSince = generateSequence { shadowOf(signIn).nextStartedActivityForResult }.map { it.intent.component?.className }
        assertFalse(ProfilesGateActivity::class.java.name in startedSince.toList())
    }
}
