package com.netflix.mediaclient.ui.auth

import achievements.graphql.PhoneCountryCode
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.LocaleManager
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.auth.login.phone.PhoneCode
import com.netflix.mediaclient.util.l10n.UserLocale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

/**
 * The sign-in flow shared by [SdkAuthActivity] and its dialogs: the step it is at (kept in the saved state), the
 * login config's countries with the phone country chosen, and the events that the screens act on. A signed-in
 * account with one profile plays on with it, one with several goes to the profile gate; any other signs in.
 */
class SdkAuthViewModel(
    private val repository: AuthRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    enum class AuthFlow { WELCOME, LOGIN, PROFILES_GATE, PRIVACY }

    abstract class Event {
        data class NavigateTo(val destination: AuthFlow) : Event()
        data class ShowError(val destination: AuthFlow, val status: Status?) : Event()
        object FinishWithSuccess : Event()
    }

    private val flowKey = RecaptchaRequestHandler.decryptString("")
    private val started = AtomicBoolean(false)
    val flows: SavedStateHandle = savedStateHandle
    val finished = AtomicBoolean(false)
    val events = MutableLiveData<Event>()
    val navigateTo: LiveData<Event>
        get() = events
    val countries = MutableLiveData<List<PhoneCountryCode>>()
    val currentCountryCode = MutableLiveData<PhoneCode?>()

    /** Starts the flow once: hears the login state, and looks at the account's profiles to pick the first step. */
    fun checkAuthStatus() {
        if (started.getAndSet(true)) return
        viewModelScope.launch { repository.loggedInsStatusFlow().collect(SdkAuthViewModelFlowCollector(this@SdkAuthViewModel)) }
        repository.getProfilesList(FetchProfilesListFunction(this))
    }

    fun navigate(destination: AuthFlow) {
        flows[flowKey] = destination
        events.postValue(Event.NavigateTo(destination))
    }

    fun fetchLoginConfig() {
        repository.fetchLoginConfig { _, data -> countries.postValue(data?.countries?.filterNotNull() ?: listOf()) }
    }

    fun getCurrentAppLocale(context: Context): UserLocale = LocaleManager.getInstance(context).getCurrentLocale()

    fun handleCountryCodeSelected(phoneCode: PhoneCode) {
        currentCountryCode.postValue(phoneCode)
    }

    fun login(loginParams: LoginParams) {
        repository.login(loginParams, LoginResponseFunction(this))
    }

    fun handleLoginResponse(status: Status?) {
        if (status?.succeeded() == true) {
            repository.refreshProfiles(RefreshProfilesListFunction(this))
        } else {
            events.postValue(Event.ShowError(AuthFlow.LOGIN, status))
        }
    }

    fun handleRefreshProfilesResponse(status: Status) {
        if (status.succeeded()) {
            repository.getProfilesList(FetchProfilesListFunction(this))
        } else {
            events.postValue(Event.ShowError(AuthFlow.LOGIN, status))
        }
    }

    fun handleResponse(status: Status?, profiles: List<UserProfile>) {
        when {
            status?.succeeded() != true || profiles.isEmpty() -> navigate(AuthFlow.WELCOME)
            profiles.size == 1 -> repository.selectProfile(profiles[0].profileGuid, "", SelectProfileFunction(this))
            else -> navigate(AuthFlow.PROFILES_GATE)
        }
    }

    fun handleProfileSelectionResponse(status: Status?, profile: UserProfile?) {
        if (status?.succeeded() == true && profile != null) {
            if (!finished.getAndSet(true)) events.postValue(Event.FinishWithSuccess)
        } else {
            navigate(AuthFlow.PROFILES_GATE)
        }
    }
}
