/*
 * Drives the gate view model and the pin view model with hand-written repositories that record
 * each selection request and answer on the spot. The gate test checks two things: a pin-locked
 * profile yields ShowPinDialog without reaching the repository, and an open profile is selected
 * with an empty pin and then closes the gate. The pin test swaps the repository's canned answer
 * between calls to reach three outcomes: Close, NavigateToHandleCreationFlow when the returned
 * profile has no handle, and ShowError carrying the failing status.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.os.Looper
import app.actions.ActionEntry
import app.graphql5.DetailsFragmentData
import app.graphql5.FieldConstraints
import app.graphql5.HandleConfigOrUnavailable
import app.graphql5.HandleConfigurationHolder
import app.graphql5.HandleHolder
import app.graphql5.HandleWrapper
import app.graphql5.UpiFeatureWrapper
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.profiles_gate.pin.IProfilePinRepository
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModel
import netflix.lifecycle.StatusCodes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The profile gate's pin path: a pin-locked profile asks for its pin, and the pin's answer decides where the gate goes. */
@RunWith(RobolectricTestRunner::class)
class ProfilePinPathTest {
    // A profile as the server's profile fields describe it; its handle is required
    private fun profile(id: String, pinLocked: Boolean, handle: String?): UserProfile = ActionEntry(
        DetailsFragmentData(
            id, id, null, null, null, pinLocked, null, null, HandleWrapper(HandleHolder(handle)),
            UpiFeatureWrapper("", HandleConfigurationHolder(HandleConfigOrUnavailable("", FieldConstraints(3, 16, "[a-z]+", true), null)), null),
            null
        )
    )

    /**
     * Records each selectProfile call as a (guid, pin) pair and answers OK with no profile. The
     * other repository calls do nothing, so only the selection path is exercised.
     */
    private class GateRepository : ProfilesGateRepository {
        val selected = mutableListOf<Pair<String?, String>>()
        override fun getProfilesList(onResponse: (Status, List<UserProfile>?) -> Unit) {}
        override fun logout(onResponse: (Status, String?) -> Unit) {}
        override fun refreshProfiles(onResponse: (Status) -> Unit) {}
        override fun selectProfile(profileGuid: String?, pin: String, onResponse: (Status, UserProfile?, String?) -> Unit) {
            selected += profileGuid to pin
            onResponse(StatusCodes.OK, null, null)
        }
    }

    @Test
    fun pinLockedProfileAsksForItsPinInsteadOfBeingSelected() {
        val repository = GateRepository()
        val gate = ProfilesGateViewModel(repository)
        val locked = profile("locked", pinLocked = true, handle = "kid")

        gate.selectProfile(locked)
        assertEquals(ProfilesGateViewModel.Event.ShowPinDialog(locked), gate.navigateTo.value)
        // Nothing is recorded yet, because the locked profile reaches no repository until its pin
        // is entered.
        assertEquals(emptyList<Pair<String?, String>>(), repository.selected)

        // an open profile is selected at once, with no pin
        gate.selectProfile(profile("open", pinLocked = false, handle = "adult"))
        // Idling the main looper lets any work the gate posted there run before the recorded
        // selection and the Close event are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Pair<String?, String>>("open" to ""), repository.selected)
        assertEquals(ProfilesGateViewModel.Event.Close, gate.navigateTo.value)
    }

    @Test
    fun enteredPinClosesTheGateOrGoesOnToTheHandleAndAFailureShowsTheError() {
        // The repository reads answer on every call, so reassigning it below changes the next
        // response without rebuilding the view model.
        var answer: Pair<Status, UserProfile?> = StatusCodes.OK to profile("p", pinLocked = true, handle = "kid")
        val pins = mutableListOf<Pair<String?, String>>()
        val pin = ProfilePinViewModel(object : IProfilePinRepository {
            override fun selectProfile(profileGuid: String?, pin: String, onResponse: (Status, UserProfile?) -> Unit) {
                pins += profileGuid to pin
                onResponse(answer.first, answer.second)
            }
        })

        pin.selectProfile("p", "1234")
        assertEquals(listOf<Pair<String?, String>>("p" to "1234"), pins)
        assertEquals(ProfilePinViewModel.Event.Close, pin.navigateTo.value)

        // The status is the same OK, but the returned profile's handle is null, which turns Close
        // into NavigateToHandleCreationFlow.
        answer = StatusCodes.OK to profile("p", pinLocked = true, handle = null)
        pin.selectProfile("p", "1234")
        assertEquals(ProfilePinViewModel.Event.NavigateToHandleCreationFlow, pin.navigateTo.value)

        // This is a failing status with no profile, and the ShowError event must carry that same
        // status.
        answer = StatusCodes.DEFAULT_ERROR to null
        pin.selectProfile("p", "0000")
        assertEquals(ProfilePinViewModel.Event.ShowError(StatusCodes.DEFAULT_ERROR), pin.navigateTo.value)
    }
}
