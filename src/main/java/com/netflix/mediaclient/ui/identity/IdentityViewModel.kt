/*
 * Holds the handle screen's state as LiveData and runs the repository's calls in viewModelScope,
 * so they stop when the view model is cleared. Availability checks and suggestions each keep one
 * job, and a new request cancels the previous one. Results come back through the uiEvents stream
 * or through dedicated LiveData. The creating flag, set by setHandle and suggestHandle, picks
 * which screen the validation logging session names.
 */
package com.netflix.mediaclient.ui.identity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.session.action.ActionFailed
import com.netflix.cl.model.event.session.action.ValidateInput
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import autohandle.AvailabilityStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The handle screen's state: the current profile and the handle rules of its configuration, the results of the
 * availability check and of saving, and the suggested handle.
 */
internal class IdentityViewModel(private val repository: IdentityRepository) : ViewModel() {
    sealed class Event {
        class HandleAvailabilityResult(val status: CheckHandleAvailabilityRequest.Result?) : Event()
        class SetHandleResult(val status: SetHandleRequest.Result?) : Event()
    }

    enum class HandleCheckError { NOT_AVAILABLE, HIDE_ERROR, INVALID_CHAR, MAX_COUNT_EXCEEDED, TOO_SHORT_COUNT }

    /** The suggest button: hidden, ready, or waiting for a suggestion. */
    enum class SuggestHandleState { HIDDEN, ENABLED, LOADING }

    private val events = MutableLiveData<Event>()
    val uiEvents: LiveData<Event> = events

    private val currentProfile = MutableLiveData<UserProfile?>()
    val profile: LiveData<UserProfile?> = currentProfile

    private val suggested = MutableLiveData<String>()
    val suggestedHandle: LiveData<String> = suggested

    private val tooltip = MutableLiveData<Boolean>()
    val showSuggestHandleTooltip: LiveData<Boolean> = tooltip

    /**
     * Starts hidden; only the suggest methods below move it to LOADING or ENABLED.
     */
    private val suggestState = MutableLiveData(SuggestHandleState.HIDDEN)
    val suggestHandleState: LiveData<SuggestHandleState> = suggestState

    private var availabilityJob: Job? = null
    private var suggestJob: Job? = null
    private var creating = false
    private var validateSession: Pair<Long, ValidateInput>? = null
    private var editTextField: String? = null

    private val rules get() = currentProfile.value?.handleConfiguration
    /**
     * With no profile yet, or a profile with no handle configuration, both lengths read as 0.
     */
    val minLength get() = rules?.minLength ?: 0
    val maxLength get() = rules?.maxLength ?: 0
    val regex get() = Regex(rules?.pattern.orEmpty())

    /**
     * Only the current profile is kept; the status and the list are ignored, and postValue lets
     * the callback arrive on any thread.
     */
    fun fetchProfilesList() = repository.getProfilesList { _, _, current -> currentProfile.postValue(current) }

    fun checkHandleAvailability(handle: String) {
        // Cancels the job of any earlier check before starting one for this handle, so fast typing
        // does not leave several checks running.
        availabilityJob?.cancel()
        availabilityJob = viewModelScope.launch {
            events.value = Event.HandleAvailabilityResult(repository.checkHandleAvailability(handle))
        }
    }

    fun cancelHandleAvailabilityCheck() {
        availabilityJob?.cancel()
    }

    fun setHandle(handle: String, create: Boolean) {
        creating = create
        viewModelScope.launch { events.value = Event.SetHandleResult(repository.setHandle(handle)) }
    }

    /** Fetches a new suggestion when [refresh] is set, else takes the one fetched ahead. */
    fun suggestHandle(refresh: Boolean, create: Boolean) {
        creating = create
        suggestJob?.cancel()
        // LOADING keeps the button visible but not pressable (see SuggestHandleObserver) until the
        // job below sets ENABLED.
        suggestState.value = SuggestHandleState.LOADING
        suggestJob = viewModelScope.launch {
            val result = if (refresh) repository.fetchSuggestedHandle() else repository.usePrefetchedSuggestedHandle()
            suggestState.value = SuggestHandleState.ENABLED
            // The tooltip is offered only in create mode, and only while the repository allows it.
            if (create && repository.shouldShowSuggestHandleTooltip()) tooltip.value = true
            // A result with no handle leaves the last suggestion in place.
            result.handle?.let { suggested.value = it }
        }
    }

    fun enableSuggestHandle() {
        suggestState.value = SuggestHandleState.ENABLED
    }

    fun cancelSuggestHandleJob() {
        suggestJob?.cancel()
        // A cancelled job never reaches its own ENABLED step, so the button is re-enabled here;
        // HIDDEN is left as it is.
        if (suggestState.value == SuggestHandleState.LOADING) suggestState.value = SuggestHandleState.ENABLED
    }

    fun suggestHandleTooltipShown() {
        tooltip.value = false
        repository.suggestHandleTooltipShown()
    }

    /** An alert that carries only an error code, for the logged validation failure. */
    fun createAlertFieldsWithErrorCodeForCL(errorCode: String) = AlertFields(null, null, errorCode, null, null)

    fun startValidateInputCLSession() {
        val view = if (creating) AppView.createPublicHandle else AppView.editPublicHandle
        val session = ValidateInput(view, null, null, null, null)
        // Keeps the session id with its event so that the end call can close the session either
        // normally or as failed.
        validateSession = Logger.startSession(session) to session
    }

    fun endValidateInputCLSession(result: CheckHandleAvailabilityRequest.Result) {
        // With no open session nothing is logged; clearing it first means a second result cannot
        // end the same session twice.
        val (id, session) = validateSession ?: return
        validateSession = null
        // Example: AVAILABLE ends the session as normal, while any other status ends it as
        // ActionFailed, carrying the alert text if there is one.
        if (result.status == AvailabilityStatus.AVAILABLE) Logger.endSession(id)
        else Logger.end(session, ActionFailed(session, result.alert?.text))
    }

    fun updateEditTextFieldForStateRestore(text: String) {
        editTextField = text
    }
}

/** Makes the handle screen's view model over the platform's repository. */
internal class IdentityViewModelFactory : ViewModelProvider.Factory {
    /**
     * The cast holds only when modelClass is IdentityViewModel, since that is the class this
     * factory always builds.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = IdentityViewModel(IdentityRepositoryImpl()) as T
}
