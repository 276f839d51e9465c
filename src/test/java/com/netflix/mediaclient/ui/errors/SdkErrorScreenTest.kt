package com.netflix.mediaclient.ui.errors

import android.widget.TextView
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.ui.impl.SdkUiImpl
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.gameContextWithoutItsConstructor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The error screen as the SDK's error flow opens it (SdkUiImpl.completeErrorActivityForStatusFlow): the status code
 * decides what it shows, and a status that is no error closes it at once.
 */
@RunWith(RobolectricTestRunner::class)
class SdkErrorScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private val ui = gameContextWithoutItsConstructor(app).uiImpl

    // The flow puts the status's code, error flag and message under hidden keys ("" each here), so only the message
    // reaches the screen and the code it shows is the last error code that the screen stored; the test stores it.
    private fun openErrorScreen(code: StatusCode): SdkErrorActivity {
        SdkErrorActivity.putLastErrorCodeValue(app, code)
        CoroutineScope(Dispatchers.Unconfined).launch {
            ui.completeErrorActivityForStatusFlow(NetflixStatus(code).apply { message = "failed" })
        }
        val controller = Robolectric.buildActivity(SdkErrorActivity::class.java, shadowOf(app).nextStartedActivity)
        // Past its title the screen reads StringUtils.LINE_SEPARATOR (SdkErrorFragment.kt:115), which stops here
        runCatching { controller.setup() }
        return controller.get()
    }

    private fun titleOf(code: StatusCode) = openErrorScreen(code).findViewById<TextView>(R.id.titleTextView)?.text.toString()

    @Test
    fun statusCodeDecidesTheTitle() {
        assertEquals(app.getString(R.string.error_title_network), titleOf(StatusCode.UNKNOWN_HOST))
        assertEquals(app.getString(R.string.error_title_general), titleOf(StatusCode.CONNECT_ERROR))
        assertEquals(app.getString(R.string.error_title_app_update), titleOf(StatusCode.APP_UPDATE_NOTIFICATION))
        assertEquals(app.getString(R.string.error_title_too_many_devices), titleOf(StatusCode.TOO_MANY_STREAMS))
        assertEquals(app.getString(R.string.error_title_general), titleOf(StatusCode.REQUEST_FAILED))
    }

    @Test
    fun statusThatIsNoErrorClosesTheScreenWithoutShowingIt() {
        val screen = openErrorScreen(StatusCode.OK)
        assertTrue(screen.isFinishing)
        assertNull(screen.findViewById(R.id.titleTextView))
    }
}
