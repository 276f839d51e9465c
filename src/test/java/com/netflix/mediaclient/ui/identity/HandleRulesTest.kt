/*
 * Hosts IdentityFragment in a plain AppCompatActivity, with an IdentityViewModel built over a fake
 * IdentityRepository. Each test types a handle with setText and runs the main looper, then reads
 * the layout's error text, the save button's enabled state and `checked`. `checked` lists every
 * handle that reached the availability check. A handle therefore either fails the profile's
 * constraints on the spot, with an error and no check, or goes on to the check, which the fake
 * always answers AVAILABLE.
 */
package com.netflix.mediaclient.ui.identity

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.actions.ActionEntry
import app.graphql.HandleStatus
import app.graphql5.DetailsFragmentData
import app.graphql5.FieldConstraints
import app.graphql5.HandleConfigOrUnavailable
import app.graphql5.HandleConfigurationHolder
import app.graphql5.HandleHolder
import app.graphql5.HandleWrapper
import app.graphql5.UpiFeatureWrapper
import autohandle.AvailabilityStatus
import autohandle.ErrorKind
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.answerWhenTheUserAgentsGraphQlFails
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import netflix.lifecycle.StatusCodes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The handle screen's rules: which handles are refused on the spot and which go on to the availability check. */
@RunWith(RobolectricTestRunner::class)
class HandleRulesTest {
    private val checked = mutableListOf<String>()
    private lateinit var activity: AppCompatActivity

    // The platform's answers for a profile whose handle rules are 3 to 16 lowercase letters
    private val repository = object : IdentityRepository {
        // The single profile, returned by getProfilesList both as the whole list and as the
        // current profile.
        val profile: UserProfile = ActionEntry(
            DetailsFragmentData(
                "p", "Player", null, null, null, null, null, null, HandleWrapper(HandleHolder("player")),
                UpiFeatureWrapper("", HandleConfigurationHolder(HandleConfigOrUnavailable("", FieldConstraints(3, 16, "[a-z]+", true), null)), null),
                null
            )
        )

        // Records the handles in order and never refuses one, so any handle that reaches this
        // point can be saved.
        override suspend fun checkHandleAvailability(handle: String): CheckHandleAvailabilityRequest.Result {
            checked += handle
            return CheckHandleAvailabilityRequest.Result(AvailabilityStatus.AVAILABLE, null)
        }

        override suspend fun fetchSuggestedHandle() = HandleStatus(ErrorKind.NONE)
        override fun getProfilesList(callback: (Status, List<UserProfile>, UserProfile?) -> Unit) =
            callback(StatusCodes.OK, listOf(profile), profile)
        override suspend fun setHandle(handle: String) = SetHandleRequest.Result(AvailabilityStatus.SUCCESS, null, null)
        override fun shouldShowSuggestHandleTooltip() = false
        override fun suggestHandleTooltipShown() {}
        override suspend fun usePrefetchedSuggestedHandle() = HandleStatus(ErrorKind.NONE)
    }

    @Before
    fun openTheHandleScreen() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        activity = controller.get()
        // The theme is set before setup so that the views inflated during creation use it.
        activity.setTheme(R.style.Theme_Netflix)
        controller.setup()
        // The screen takes the activity's view model, here one over this test's platform answers
        ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = IdentityViewModel(repository) as T
        })[IdentityViewModel::class.java]
        // The fragment is added only after the view model exists in the activity's store, so an
        // activity-scoped lookup returns this instance instead of creating another.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, IdentityFragment.newInstance()).commitNow()
        idle()
    }

    /**
     * Runs every task queued on the main looper, so work posted after a text change finishes
     * before the views are read.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun type(handle: String) {
        activity.findViewById<TextInputEditText>(R.id.handle_input_field)!!.setText(handle)
        idle()
    }

    /**
     * Read afresh on each access; null when the layout shows no error.
     */
    private val error get() = activity.findViewById<TextInputLayout>(R.id.handle_text_input_layout)!!.error?.toString()
    private val saveEnabled get() = activity.findViewById<View>(R.id.handle_creation_button)!!.isEnabled

    @Test
    fun emptyHandleCannotBeSavedAndShowsNoError() {
        type("newname")
        // Clearing the field sends nothing to the check, so `checked` still holds only the first
        // handle.
        type("")
        assertFalse(saveEnabled)
        assertNull(error)
        assertEquals(listOf("newname"), checked)
    }

    @Test
    fun tooShortOrInvalidHandleIsRefusedWithItsErrorAndNeverChecked() {
        // Two letters against a minimum of 3, so the short-handle message is formatted with that
        // 3.
        type("ab")
        assertEquals(activity.getString(R.string.handle_error_dialog_message_short, 3), error)
        assertFalse(saveEnabled)

        // Its length of 8 is within 3 to 16, but the uppercase B and the hyphen fall outside
        // [a-z]+.
        type("Bad-name")
        assertEquals(activity.getString(R.string.handle_error_invalid_character), error)
        assertFalse(saveEnabled)
        assertEquals(emptyList<String>(), checked)
    }

    @Test
    fun validHandleIsCheckedAndCanBeSavedWhenAvailable() {
        type("newname")
        assertEquals(listOf("newname"), checked)
        assertNull(error)
        assertTrue(saveEnabled)
    }

    @Test
    fun availabilityCheckThatThrowsAnswersAnErrorInsteadOfHanging() {
        // Uses the real repository instead of the fake. A null answer also fails the assertion,
        // through ?.status.
        val answer = answerWhenTheUserAgentsGraphQlFails(activity.application) { IdentityRepositoryImpl().checkHandleAvailability("newname") }
        assertEquals(AvailabilityStatus.ERROR, answer?.status)
    }
}
