/*
 * Hosts the screen where a player creates or edits a public game handle, and validates the typed
 * text locally before asking the server about it. An activity-scoped IdentityViewModel supplies
 * the profile, suggested handles, availability results and set-handle results. The fragment reacts
 * to these by changing the helper text, the input border, the spinners and the submit button.
 * Every edit goes through onHandleTextChanged, which checks length and pattern locally and then
 * starts a debounced availability check. Submitting calls viewModel.setHandle, and
 * handleSetHandleResult then finishes the activity with RESULT_OK or shows an error dialog and
 * logs the error.
 */
package com.netflix.mediaclient.ui.identity

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.text.BasicText
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.netflix.android.widgetry.utils.compose.ComposeViewOverlayManager
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.identity.interstitial.InterstitialDialogFragment
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.mediaclient.ui.widget.tooltip.HawkinsTooltip
import com.netflix.mediaclient.ui.widget.tooltip.showTooltip
import com.netflix.mediaclient.util.NetworkConnectivity
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.IdentityFragmentBinding
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import netflix.lifecycle.StatusCodes
import autohandle.AvailabilityStatus
import render.RenderCompletionHandler
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class IdentityFragment : NetflixFragment() {
    /**
     * Wait before the availability spinner appears, so that a quick server answer never makes it
     * flash on screen.
     */
    private val debounceDelay = 1.toDuration(DurationUnit.SECONDS)
    /**
     * Latest profile delivered by the view model, or null. Later text checks compare the typed
     * text against its fullHandle.
     */
    private var profile: UserProfile? = null

    /**
     * When true, onNetworkChange runs validation again on the current text. Every pass of
     * onHandleTextChanged resets it to false.
     */
    private var pendingValidation = false
    /**
     * True only when the fragment starts without saved state, so a restored input field is not
     * overwritten by the profile's handle.
     */
    private var firstLoad = true
    /**
     * True when the profile has no handle yet. It decides create-versus-edit behaviour for the
     * suggestion requests, setHandle and the learn-more log.
     */
    private var creatingHandle = false
    private lateinit var binding: IdentityFragmentBinding
    private lateinit var viewModel: IdentityViewModel
    /**
     * Hosts the Compose tooltip overlay on top of the activity's window.
     */
    private lateinit var overlayManager: ComposeViewOverlayManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The view binding is built by hand here. Each required view throws a NullPointerException
        // naming its resource if it is missing.
        val rootView = inflater.inflate(R.layout.identity_fragment, container, false)

        val handleCreationButton: NetflixTextButton = ViewBindings.findChildViewById<NetflixTextButton>(rootView, R.id.handle_creation_button) ?: throw NullPointerException(decode("") + rootView.resources.getResourceName(R.id.handle_creation_button))
        // The next lookups are nullable and do not throw, because these views may be absent from
        // the inflated layout.
        val handleCreationButtonContainer: FrameLayout? = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.handle_creation_button_container)
        val handleDesc: NetflixTextView = ViewBindings.findChildViewById<NetflixTextView>(rootView, R.id.handle_desc) ?: throw NullPointerException(decode("") + rootView.resources.getResourceName(R.id.handle_desc))
        val handleEntryContainer: LinearLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.handle_entry_container) ?: throw NullPointerException(decode("") + rootView.resources.getResourceName(R.id.handle_entry_container))
        val handleHelperText: NetflixTextView = ViewBindings.findChildViewById<NetflixTextView>(rootView, R.id.handle_helper_text) ?: throw NullPointerException(decode("") + rootView.resources.getResourceName(R.id.handle_helper_text))
        val handleHelperTextContainer: LinearLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.handle_helper_text_container) ?: throw NullPointerException(decode("") + rootView.resources.getResourceName(R.id.handle_helper_text_container))
        val handleImage: NetflixImageView = ViewBindings.findChildViewById<NetflixImageView>(rootView, R.id.handle_image) ?: throw NullPointerException(decode("") + rootView.resources.getResourceName(R.id.handle_image))
        val handleInputField: TextInputEditText = ViewBindings.findChildViewById<TextInputEditText>(rootView, R.id.handle_input_field) ?: throw NullPointerException(decode("") + rootView.resources.getResourceName(R.id.handle_input_field))
        val handleTextCounter: NetflixTextView = ViewBindings.findChildViewById<NetflixTextView>(rootView, R.id.handle_text_counter) ?: throw NullPointerException(decode("") + rootView.resources.getResourceName(R.id.handle_text_counter))
        val handleTextInputLayout: TextInputLayout = ViewBindings.findChildViewById<TextInputLayout>(rootView, R.id.handle_text_input_layout) ?: throw NullPointerException(decode("") + rootView.resources.getResourceName(R.id.handle_text_input_layout))
        val handleTitle: NetflixTextView = ViewBindings.findChildViewById<NetflixTextView>(rootView, R.id.handle_title) ?: throw NullPointerException(decode("") + rootView.resources.getResourceName(R.id.handle_title))
        val handleToolbar: Toolbar = ViewBindings.findChildViewById<Toolbar>(rootView, R.id.handle_toolbar) ?: throw NullPointerException(decode("") + rootView.resources.getResourceName(R.id.handle_toolbar))
        val learnMoreButton: NetflixTextButton = ViewBindings.findChildViewById<NetflixTextButton>(rootView, R.id.learn_more_button) ?: throw NullPointerException(decode("") + rootView.resources.getResourceName(R.id.learn_more_button))
        val loadingIndicator: ProgressBar = ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.loading_indicator) ?: throw NullPointerException(decode("") + rootView.resources.getResourceName(R.id.loading_indicator))
        val loadingView: ProgressBar? = ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.loading_view)
        // The layout root must itself be a NestedScrollView, otherwise this cast throws
        // ClassCastException.
        val nestedScrollView: NestedScrollView = rootView as NestedScrollView
        val suggestHandleButton: AppCompatImageButton = ViewBindings.findChildViewById<AppCompatImageButton>(rootView, R.id.suggest_handle_button) ?: throw NullPointerException(decode("") + rootView.resources.getResourceName(R.id.suggest_handle_button))

        binding = IdentityFragmentBinding(
            nestedScrollView,
            handleCreationButton,
            handleDesc,
            handleEntryContainer,
            handleHelperText,
            handleInputField,
            handleTextCounter,
            handleTextInputLayout,
            handleTitle,
            handleToolbar,
            learnMoreButton,
            loadingIndicator,
            loadingView,
            suggestHandleButton,
        )

        // The view model is scoped to the activity, so its state outlives a recreated fragment and
        // is shared with anything else on that activity using the same class.
        viewModel = ViewModelProvider(requireActivity(), IdentityViewModelFactory()).get(
            IdentityViewModel::class.java
        )
        overlayManager = ComposeViewOverlayManager(requireActivity())
        // Set before the observers run, because populateProfileFields reads it when the profile
        // arrives.
        firstLoad = savedInstanceState == null

        viewModel.uiEvents.observe(viewLifecycleOwner) {
            when (it) {
                is IdentityViewModel.Event.HandleAvailabilityResult -> {
                    // A server answer has arrived, so the delayed spinner job is cancelled before
                    // it can show the spinner.
                    availabilityJob?.cancel()
                    updateHandleAvailability(it.status)
                }

                is IdentityViewModel.Event.SetHandleResult -> {
                    handleSetHandleResult(it.status)
                }

                else -> {}
            }
        }

        viewModel.profile.observe(viewLifecycleOwner) {
            populateProfileFields(it)
        }

        // Starts the profile load. Its result reaches populateProfileFields through the profile
        // observer registered above.
        viewModel.fetchProfilesList()

        viewModel.suggestedHandle.observe(viewLifecycleOwner) { suggestedHandle ->
            if (suggestedHandle.isNotEmpty()) {
                binding.handleInputField.setText(suggestedHandle)
                updateHandleInputPadding(
                    suggestedHandle.isEmpty(),
                    binding.handleInputField.hasFocus()
                )
            }
        }

        viewModel.showSuggestHandleTooltip.observe(viewLifecycleOwner) { showTooltip ->
            if (showTooltip == true) {
                showSuggestHandleTooltip()
            }
        }

        binding.handleToolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        binding.handleCreationButton.setOnClickListener {
            // Despite its name, this value is only the network connectivity check.
            val hasHandleChanged =
                NetworkConnectivity.isConnected(activity)
            if (hasHandleChanged) {
                viewModel.setHandle(
                    binding.handleInputField.text.toString(),
                    creatingHandle,
                )
                // While the request is in flight, the button is disabled and its label is squashed
                // to zero width with textScaleX so the loading indicator shows in its place.
                // handleSetHandleResult restores both.
                binding.handleCreationButton.isEnabled = false
                binding.loadingIndicator.visibility = View.VISIBLE
                binding.handleCreationButton.textScaleX = 0.0f
            } else {
                // Without a connection the server is never called. A network-error result goes
                // through the normal result path, so the button state is reset and an error is
                // reported.
                handleSetHandleResult(
                    SetHandleRequest.Result(
                        status = AvailabilityStatus.NETWORK_ERROR,
                        handle = null,
                        alert = null,
                    )
                )
            }
        }

        // Makes the input's built-in counter use the same limit that onHandleTextChanged enforces.
        binding.handleTextInputLayout.counterMaxLength = viewModel.maxLength
        viewModel.suggestHandleState.observe(
            viewLifecycleOwner,
            SuggestHandleObserver(binding.suggestHandleButton)
        )
        // refresh = true asks for a new suggestion. The create flag follows whether the profile
        // already has a handle.
        binding.suggestHandleButton.setOnClickListener { viewModel.suggestHandle(refresh = true, create = creatingHandle) }
        return binding.root
    }

    /**
     * The input padding depends on both emptiness and focus, so it is recalculated on every focus
     * change as well as when text is set.
     */
    fun bindFocusListener() {
        binding.handleInputField.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                updateHandleInputPadding(
                    binding.handleInputField.text?.isEmpty() == true,
                    hasFocus
                )
            }
    }

    /**
     * Green "available" state: positive helper text, available border, spinner hidden and submit
     * enabled.
     */
    fun showHandleAvailable() {
        setHandleMessage(getString(R.string.handle_available_text), false)
        binding.handleHelperText.setTextColor(resources.getColor(R.color.handle_input_text_border_available, null))
        binding.handleEntryContainer.setBackgroundResource(R.drawable.handle_input_available_background)
        binding.loadingView?.visibility = View.GONE
        binding.handleCreationButton.isEnabled = true
    }

    /**
     * Cleared state used while the text is empty or a check is pending. The submit button is
     * disabled until a positive result arrives.
     */
    fun showHandleNeutral() {
        setHandleMessage("", false)
        binding.handleHelperText.setTextColor(resources.getColor(R.color.primary_text_color, null))
        binding.handleEntryContainer.setBackgroundResource(R.drawable.handle_input_text_background)
        binding.loadingView?.visibility = View.GONE
        binding.handleCreationButton.isEnabled = false
    }

    /**
     * Receives each profile emission. The input is seeded and the suggestion flow started only on
     * a fresh first load. The title, button label and description are refreshed on every emission.
     */
    private fun populateProfileFields(profileResult: UserProfile?) {
        profile = profileResult
        if (profileResult != null) {
            if (firstLoad) {
                binding.handleInputField.setText(profileResult.fullHandle)
                updateHandleInputPadding(profileResult.fullHandle.isNullOrEmpty(), false)
                // No existing handle means creation mode. In that case a suggestion is requested
                // right away without a refresh; otherwise the suggest button is only enabled.
                creatingHandle = profileResult.fullHandle.isNullOrEmpty()
                if (creatingHandle) {
                    viewModel.suggestHandle(refresh = false, create = true)
                } else {
                    viewModel.enableSuggestHandle()
                }
            }

            // The button label and the title text and content description switch between the
            // manage and create strings depending on whether a handle exists.
            binding.handleCreationButton.text = getText(
                if (!profileResult.fullHandle.isNullOrEmpty()) {
                    R.string.manage_handle_save_button
                } else {
                    R.string.handle_creation_button_text
                }
            )
            binding.handleTitle.contentDescription = getText(
                if (!profileResult.fullHandle.isNullOrEmpty()) {
                    R.string.manage_game_handle_title
                } else {
                    R.string.create_game_handle_title
                }
            )
            binding.handleTitle.text = getText(
                if (!profileResult.fullHandle.isNullOrEmpty()) {
                    R.string.manage_game_handle_title
                } else {
                    R.string.create_game_handle_title
                }
            )
        }

        // The profile name is HTML-escaped before being formatted into the HTML string, so
        // characters such as < in a name show literally. A null profile gives the creation text
        // with an empty name.
        binding.handleDesc.text = Html.fromHtml(
            getString(
                if (!profile?.fullHandle.isNullOrEmpty()) {
                    R.string.handle_management_description_text
                } else {
                    R.string.handle_creation_description_text
                }, TextUtils.htmlEncode(profile?.profileName ?: "")
            ), 0
        )

        // The text watcher and the focus and learn-more listeners are attached here, after the
        // field has been seeded, rather than in onCreateView.
        binding.handleInputField.addTextChangedListener(AddTextChangedListener(this))
        bindFocusListener()
        bindLearnMoreListener(profile?.avatarUrl, profile?.profileName)
    }

    /**
     * The tooltip needs a measured anchor. If the button is not laid out yet, the tooltip is
     * deferred to the next global layout pass through SuggestTooltipLayoutListener.
     */
    private fun showSuggestHandleTooltip() {
        val button = binding.suggestHandleButton ?: return
        if (button.isLaidOut) {
            showSuggestTooltip(button)
            return
        }
        button.viewTreeObserver.addOnGlobalLayoutListener(
            SuggestTooltipLayoutListener(button, this)
        )
    }

    /**
     * Delayed job that shows the loading spinner for the current availability check. It is
     * cancelled by the next edit or by the arrival of the result.
     */
    private var availabilityJob: Job? = null
    /**
     * Maps a server availability result onto the input's visual state. A null result is ignored.
     */
    private fun updateHandleAvailability(result: CheckHandleAvailabilityRequest.Result?) {
        if (result == null) return

        // Statuses are told apart by their position in AvailabilityStatus
        when (result.status.ordinal) {
            // Ordinal 0 marks the handle as available. Ordinals 1, 3 and 4 show "not available".
            // Ordinals 2, 6 and 7 hide the error and keep submit enabled. Ordinal 5 shows the
            // invalid-character message. Any other ordinal leaves the UI unchanged.
            0 -> {
                showHandleAvailable()
            }

            1, 3, 4 -> {
                showHandleError(result, IdentityViewModel.HandleCheckError.NOT_AVAILABLE)
            }

            2, 6, 7 -> {
                showHandleError(result, IdentityViewModel.HandleCheckError.HIDE_ERROR)
            }

            5 -> {
                showHandleError(result, IdentityViewModel.HandleCheckError.INVALID_CHAR)
            }
        }
    }

    /**
     * A heading sent by the server takes priority. Otherwise the message comes from the error
     * kind; for example, MAX_COUNT_EXCEEDED fills maxLength into the "too long" string.
     */
    internal fun showHandleError(
        availabilityResult: CheckHandleAvailabilityRequest.Result?,
        error: IdentityViewModel.HandleCheckError
    ) {

        val errorText = availabilityResult?.alert?.heading?.localizedStrings?.detail ?: if (error == IdentityViewModel.HandleCheckError.INVALID_CHAR) {
            getString(R.string.handle_error_invalid_character)
        } else {
            if (error == IdentityViewModel.HandleCheckError.MAX_COUNT_EXCEEDED) {
                getString(R.string.handle_error_dialog_message_long, viewModel.maxLength)
            } else if (error == IdentityViewModel.HandleCheckError.TOO_SHORT_COUNT) {
                getString(R.string.handle_error_dialog_message_short, viewModel.minLength)
            } else if (error == IdentityViewModel.HandleCheckError.HIDE_ERROR) {
                ""
            } else {
                getString(R.string.handle_error_not_available)
            }
        }
        setHandleMessage(errorText, true)
        // HIDE_ERROR sets an empty error but keeps the normal border and leaves submit enabled.
        // Every other kind shows the error border and colour and blocks submission.
        if (error != IdentityViewModel.HandleCheckError.HIDE_ERROR) {
            binding.handleEntryContainer.setBackgroundResource(R.drawable.handle_input_error_background)
            binding.handleHelperText.setTextColor(resources.getColor(R.color.handle_input_text_border_error, null))
            binding.handleCreationButton.isEnabled = false
        } else {
            binding.handleCreationButton.isEnabled = true
        }
        binding.loadingView?.visibility = View.GONE
    }

    /**
     * Shows the service dialog on the hosting activity. A null title falls back to the generic
     * handle error title. The activity must be a NetflixActivity, or the cast throws.
     */
    fun showErrorDialog(title: String?, message: String?) {
        (activity as NetflixActivity).displayServiceAgentDialog(
            (title ?: getString(R.string.handle_error_dialog_title)),
            message,
            this::onErrorDismissed,
            true
        )
    }

    private fun onErrorDismissed() {
    }

    /**
     * Runs on every edit. It updates the counter, cancels suggestion and availability work started
     * for earlier text, then picks the first matching rule: empty, too short, too long, bad
     * characters, unchanged handle, or a server check.
     */
    fun onHandleTextChanged(text: String) {
        binding.handleTextCounter.text = getString(
            R.string.handle_character_counter,
            text.length.toString()
        )
        viewModel.cancelSuggestHandleJob()
        viewModel.cancelHandleAvailabilityCheck()

        when {
            // Empty text goes back to the neutral state with submit disabled.
            text.isEmpty() -> {
                viewModel.cancelHandleAvailabilityCheck()
                showHandleNeutral()
            }

            (1..<viewModel.minLength).contains(text.length) -> {
                // Each local rejection is wrapped in a VALIDATION_ERROR result carrying code
                // "-200" and framed by a validation CL session, so it is logged like a server
                // answer.
                viewModel.startValidateInputCLSession()

                val result = CheckHandleAvailabilityRequest.Result(
                    AvailabilityStatus.VALIDATION_ERROR,
                    viewModel.createAlertFieldsWithErrorCodeForCL((-200).toString()),
                )

                showHandleError(
                    result,
                    IdentityViewModel.HandleCheckError.TOO_SHORT_COUNT
                )
                viewModel.endValidateInputCLSession(result)
                pendingValidation = false
            }

            // Any length above maxLength matches. For example, with maxLength 16, a 17-character
            // text is rejected here before the pattern check.
            text.length in (viewModel.maxLength + 1)..Int.MAX_VALUE -> {
                val availabilityResult = CheckHandleAvailabilityRequest.Result(
                    AvailabilityStatus.VALIDATION_ERROR,
                    viewModel.createAlertFieldsWithErrorCodeForCL((-200).toString()),
                )
                viewModel.startValidateInputCLSession()

                showHandleError(
                    availabilityResult,
                    IdentityViewModel.HandleCheckError.MAX_COUNT_EXCEEDED
                )
                viewModel.endValidateInputCLSession(availabilityResult)
            }

            // The pattern is checked only after the length checks pass, so an over-long text
            // reports its length and not its characters.
            !viewModel.regex.matches(text) -> {
                val availabilityResult = CheckHandleAvailabilityRequest.Result(
                    AvailabilityStatus.VALIDATION_ERROR,
                    viewModel.createAlertFieldsWithErrorCodeForCL((-200).toString()),
                )
                viewModel.startValidateInputCLSession()
                showHandleError(
                    availabilityResult,
                    IdentityViewModel.HandleCheckError.INVALID_CHAR
                )
                viewModel.endValidateInputCLSession(availabilityResult)
            }

            // Text equal to the current handle, ignoring case, counts as available without asking
            // the server. For example, "Player" matches a stored "player".
            text.equals(profile?.fullHandle, ignoreCase = true) -> {
                showHandleAvailable()
            }

            else -> {
                // Shows the neutral state at once, schedules the spinner after debounceDelay, and
                // starts the server check. A result arriving within one second cancels the spinner
                // job first.
                availabilityJob?.cancel()
                showHandleNeutral()
                availabilityJob = viewLifecycleOwner.lifecycleScope.launch {
                    delay(debounceDelay)
                    binding.loadingView?.visibility = View.VISIBLE
                }
                viewModel.checkHandleAvailability(text)
            }
        }
        // Every path clears the pending flag, so onNetworkChange revalidates only after something
        // sets it again.
        pendingValidation = false
    }

    /**
     * The button and label are restored before anything else, so they recover even for a null
     * result or a failed request.
     */
    internal fun handleSetHandleResult(result: SetHandleRequest.Result?) {
        binding.handleCreationButton.isEnabled = true
        binding.loadingIndicator.visibility = View.GONE
        binding.handleCreationButton.textScaleX = 1.0f
        if (result == null) return

        // Statuses are told apart by their position in AvailabilityStatus
        when (result.status.ordinal) {
            // Ordinal 0 is success: the activity returns RESULT_OK and closes. Ordinal 2 gets the
            // no-network dialog, and ordinals 6 and 7 get the unknown-failure dialog, each logged
            // with its status code. Every other ordinal shows the server alert.
            0 -> {
                val resultIntent = Intent()
                activity?.setResult(Activity.RESULT_OK, resultIntent)
                activity?.finish()
            }

            2 -> {
                showErrorDialog(getString(R.string.error_no_network_title), getString(R.string.error_no_network_message))
                val status = StatusCodes.NO_NETWORK
                Logger.logEvent(ErrorOccurred(null, ErrorType.network, ErrorDetails(status.statusCode.value.toString(), status.statusCode.name, true, decode(""), null), NetflixPlatformProvider.gamePlaySessionId))
            }

            6, 7 -> {
                showErrorDialog(getString(R.string.error_login_failure_unknown_title), getString(R.string.error_login_failure_unknown_message))
                val status = StatusCodes.UNKNOWN_FAILURE
                Logger.logEvent(ErrorOccurred(null, ErrorType.network, ErrorDetails(status.statusCode.value.toString(), status.statusCode.name, true, decode(""), null), NetflixPlatformProvider.gamePlaySessionId))
            }

            else -> {
                showAlertDialog(result.alert)
                // Uses the alert's text as the logged error code, or "-1" when there is no alert
                // text.
                val errorCode = result.alert?.text ?: (-1).toString()
                Logger.logEvent(ErrorOccurred(null, ErrorType.network, ErrorDetails(errorCode, errorCode, true, decode(""), null), NetflixPlatformProvider.gamePlaySessionId))
            }
        }
    }

    /**
     * Helper text and error are kept mutually exclusive on the TextInputLayout. The separate
     * helper NetflixTextView always receives the message.
     */
    fun setHandleMessage(message: String, hasError: Boolean) {
        binding.handleHelperText.text = message
        if (hasError) {
            binding.handleTextInputLayout.helperText = null
            binding.handleTextInputLayout.error = message
        } else {
            binding.handleTextInputLayout.helperText = message
            binding.handleTextInputLayout.error = null
        }
    }

    /**
     * The view logged with the Selected event is createPublicHandle in creation mode and
     * editPublicHandle otherwise. The interstitial then opens with the given avatar and name.
     */
    fun bindLearnMoreListener(avatarUrl: String?, profileName: String?) {
        binding.learnMoreButton.setOnClickListener {
            Logger.logEvent(
                Selected(
                    AppView.learnMoreButton,
                    if (creatingHandle) {
                        AppView.createPublicHandle
                    } else {
                        AppView.editPublicHandle
                    },
                    CommandValue.LearnMoreCommand,
                    null,
                )
            )
            activity?.run {
                InterstitialDialogFragment.newInstance(avatarUrl, profileName)
                    .show(supportFragmentManager, decode(""))
            }
        }
    }

    /**
     * Does nothing unless the host is a NetflixActivity. Title, message and button label each fall
     * back to local strings when the alert leaves them out.
     */
    fun showAlertDialog(alert: AlertFields?) {
        if (activity is NetflixActivity) {
            val title = alert?.cta?.localizedStrings?.detail
                ?: getString(R.string.handle_error_dialog_title)

            val message = alert?.heading?.localizedStrings?.detail
                ?: getString(R.string.handle_error_dialog_message_generic)

            // Only codes -200, -201 and -202 map to a StatusCode. Their code string is appended
            // after the message, joined by StringUtils.systemProperty.
            val errorCode = alert?.text?.toInt()

            val errorCodeEnum = when (errorCode) {
                -200 -> StatusCode.HANDLE_ERROR_200
                -201 -> StatusCode.HANDLE_ERROR_201
                -202 -> StatusCode.HANDLE_ERROR_202
                else -> null
            }

            val finalMessage = if (errorCodeEnum != null) {
                "$message${StringUtils.systemProperty}${
                    getString(
                        R.string.error_code,
                        errorCodeEnum.toString()
                    )
                }"
            } else {
                message
            }

            (activity as NetflixActivity).displayServiceAgentDialog(
                title, finalMessage,
                alert?.label?.message?.localizedStrings?.detail
                    ?: getString(R.string.label_ok),
                this::onAlertDismissed,
                true
            )
        }
    }

    private fun onAlertDismissed() {
    }

    /**
     * Tooltip above the anchor with a 4dp secondary-axis offset and no padding or corner radius.
     * Once its layout is calculated, the view model records that the tooltip was shown.
     */
    fun showSuggestTooltip(anchor: View) {
        overlayManager.showTooltip(
            anchor = anchor,
            style = HawkinsTooltip.Style(
                theme = Theme.Tooltip,
                offsetSecondaryAxis = Dp(4.0f),
                horizontalPadding = Dp(0.0f),
                verticalPadding = Dp(0.0f),
                position = HawkinsTooltip.Position.Top,
                offsetPrimaryAxis = Dp(0.0f),
                cornerRadius = Dp(0.0f),
            ),
            onTooltipLayoutCalculated = { viewModel.suggestHandleTooltipShown() },
            selectableContentFSC = { BasicText(stringResource(R.string.suggest_handle_tooltip)) }
        )
    }

    /**
     * An empty, unfocused field gets less top and more bottom padding; any other state flips this.
     * The values are converted with the system display metrics, so at density 2.0 these become
     * 32px horizontal and 4px or 16px vertical.
     */
    fun updateHandleInputPadding(isEmpty: Boolean, hasFocus: Boolean) {
        val displayMetrics = Resources.getSystem().displayMetrics
        if (isEmpty && !hasFocus) {
            binding.handleTextInputLayout.setPadding(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    2f,
                    displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8f,
                    displayMetrics
                ).toInt(),
            )
        } else {
            binding.handleTextInputLayout.setPadding(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8f,
                    displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    2f,
                    displayMetrics
                ).toInt(),
            )
        }
    }

    /**
     * Reruns the full validation on the current text, but only while pendingValidation is set.
     */
    fun onNetworkChange() {
        if (pendingValidation) {
            onHandleTextChanged(binding.handleInputField.text.toString())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The current text is stored in the view model before saving. This matters because a
        // restored fragment has firstLoad false and does not re-seed the field from the profile.
        viewModel.updateEditTextFieldForStateRestore(binding.handleInputField.text.toString())
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reports a successful render of this screen once its view exists, if it is still attached
        // to an activity.
        activity?.let {
            RenderCompletionHandler.handleRenderCompletion(it, RenderCompletionReason.Success)
        }
    }

    companion object {
        const val TAG = ""

        fun newInstance(): IdentityFragment {
            return IdentityFragment()
        }

        private var decodeTable: CharArray? = null

        // Decodes the obfuscated string literals used in this class
        @JvmStatic
        fun decode(s: String): String {
            // The table is built once on the first call and cached in decodeTable. Each output
            // character is the input character XORed with the table entry at the same index.
            var seed = 3
            var table = decodeTable
            if (table == null) {
                table = CharArray(32767)
                for (i in 0 until 32767) {
                    seed = (seed + (seed xor i) + 97) % 63
                    table[i] = seed.toChar()
                }
                decodeTable = table
            }

            val decoded = CharArray(s.length)
            val chars = s.toCharArray()
            for (i in s.indices) {
                decoded[i] = decoded[i] + (chars[i].code xor table[i].code)
            }
            return String(decoded)
        }
    }
}
