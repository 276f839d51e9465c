/*
 * Keeps the profile gate's state for its screen. The profile list goes out through profiles, and
 * every one-off step (pin dialog, loading, error, close, handle screen) goes out through
 * navigateTo. Results that arrive in repository callbacks are posted, while selectProfile's
 * immediate steps assign the value directly.
 */
package com.netflix.mediaclient.ui.profiles_gate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.ProfileUtils
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent

/**
 * The profile gate: lists the account's profiles; a pin-locked profile asks for its pin, any other is selected at once,
 * after which the gate closes or, when the profile still needs a handle, goes on to the handle screen.
 */
class ProfilesGateViewModel(private val repository: ProfilesGateRepository) : ViewModel() {
    /**
     * Only this class writes the list; observers get the read-only view below.
     */
    private val profilesData = MutableLiveData<List<UserProfile>>()
    val profiles: LiveData<List<UserProfile>>
        get() = profilesData
    /**
     * Carries one-off navigation steps that the screen acts on.
     */
    val navigateTo = SingleLiveEvent<Event>()

    sealed class Event {
        object Close : Event()
        object NavigateToHandleFlow : Event()
        object ShowLoading : Event()
        data class ShowPinDialog(val profile: UserProfile) : Event()
        data class ShowError(val status: Status, val localizedMessage: String? = null) : Event()
    }

    fun fetchProfilesList() {
        // A success that brings a null list is treated as a failure and shown as an error.
        repository.getProfilesList { status, list ->
            if (status.isSuccess() && list != null) profilesData.postValue(list) else navigateTo.postValue(Event.ShowError(status))
        }
    }

    fun refreshProfilesList() {
        // The list is fetched again only when the refresh succeeds; a failed refresh shows an
        // error instead.
        repository.refreshProfiles { status ->
            if (status.isSuccess()) fetchProfilesList() else navigateTo.postValue(Event.ShowError(status))
        }
    }

    fun selectProfile(profile: UserProfile) {
        // A pin-locked profile makes no repository call here; the pin dialog selects it with the
        // entered pin.
        if (profile.isProfilePinLocked) {
            navigateTo.value = Event.ShowPinDialog(profile)
            return
        }
        navigateTo.value = Event.ShowLoading
        // An unlocked profile is selected with an empty pin.
        repository.selectProfile(profile.profileGuid, "") { status, selected, message ->
            navigateTo.postValue(
                when {
                    // Failure is checked first and keeps the repository's message. A success with
                    // a null profile closes the gate.
                    !status.isSuccess() -> Event.ShowError(status, message)
                    selected != null && ProfileUtils.needsHandleCreation(selected) -> Event.NavigateToHandleFlow
                    else -> Event.Close
                }
            )
        }
    }

    fun logout() {
        // A successful sign-out closes the gate. The callback's message is ignored, so a failure
        // shows only its status.
        repository.logout { status, _ ->
            navigateTo.postValue(if (status.isSuccess()) Event.Close else Event.ShowError(status))
        }
    }
}

/** Makes the profile gate's view model over the account's GameUserManager. */
class ProfilesGateViewModelFactory : ViewModelProvider.Factory {
    /**
     * Each call builds a new view model over a new ProfilesGateRepositoryImpl and casts it
     * unchecked to the requested type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ProfilesGateViewModel(ProfilesGateRepositoryImpl()) as T
}
