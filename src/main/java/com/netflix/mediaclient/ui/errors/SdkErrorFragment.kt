/*
 * Shows an error screen with a title, a message that ends with the error code, and one or two
 * action buttons, then logs the error to telemetry and ends rendering. A host creates it through
 * newInstance, which packs a Status into the arguments. The fragment lifecycle then runs onAttach,
 * which requires the host to be a Listener; onCreateView, which binds the views by hand; and
 * onViewCreated, which rebuilds the Status, picks a Props screen and wires the buttons. Each Props
 * screen is a lazily built instance held in the companion, and its actions are lambdas run with
 * the Listener as receiver, so button taps reach the host.
 */
package com.netflix.mediaclient.ui.errors

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentCallback
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.util.ErrorChecks
import com.netflix.mediaclient.util.StatusBundleParser
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import e3.SdkErrorFragmentBinding
import app.deviceauth2.ErrorReporter
import render.RenderCompletionHandler

/**
 * Presents an error to the user. Requires a Status object to provide details of the specific error
 * for any localized error messages and telemetry.
 */
class SdkErrorFragment : Fragment() {
    /**
     * Assigned only in onCreateView, and only once every view has been found; onViewCreated reads
     * it, so it must run after a successful onCreateView.
     */
    private lateinit var binding: SdkErrorFragmentBinding

    /**
     * Assigned in onAttach, which the fragment framework calls before the view is created, so the
     * button lambdas can rely on it.
     */
    private lateinit var listener: Listener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached to the container here because the fragment manager adds it
        // itself.
        val view = inflater.inflate(R.layout.sdk_error_fragment, container, false)
        // Holds the id of the view being looked up, reported if it is missing
        var missingId = R.id.centerGuideline
        // The guideline is only checked for presence; it is not passed into the binding.
        if (ViewBindings.findChildViewById<Guideline>(view, missingId) != null) {
            missingId = R.id.messageTextView
            val messageTextView = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (messageTextView != null) {
                missingId = R.id.primaryActionButton
                val primaryActionButton = ViewBindings.findChildViewById<NetflixTextButton>(view, missingId)
                if (primaryActionButton != null) {
                    // The layout root must be a ConstraintLayout, otherwise this cast throws
                    // ClassCastException.
                    val root = view as ConstraintLayout
                    missingId = R.id.secondaryActionButton
                    val secondaryActionButton = ViewBindings.findChildViewById<NetflixTextButton>(view, missingId)
                    if (secondaryActionButton != null) {
                        missingId = R.id.titleTextView
                        val titleTextView = ViewBindings.findChildViewById<TextView>(view, missingId)
                        if (titleTextView != null) {
                            binding = SdkErrorFragmentBinding(
                                root,
                                messageTextView,
                                primaryActionButton,
                                secondaryActionButton,
                                titleTextView
                            )
                            return root
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, if the message view is absent,
        // missingId still holds R.id.messageTextView, and its full resource name goes into the
        // exception.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(decodeString("") + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The stored last error code is passed along with the arguments so the parser can rebuild
        // the Status.
        val errorCode = SdkErrorActivity.getLastErrorCodeValue(view.context)
        val status = StatusBundleParser.statusFromBundle(requireArguments(), errorCode)
        // The branches are checked in order, so these four values get the WAN screen before the
        // network-error check is ever consulted.
        val props = when (status.statusCode.value) {
            -401, -402, -403, -420 -> wanConnectivityProps()
            else -> when {
                ErrorChecks.isNetworkError(status.statusCode) -> networkProps()
                // A value such as -100 falls in this range, and the retry policy then chooses
                // between the restart-device screen and the restart-game screen.
                status.statusCode.value in -119..-90 -> if (ErrorReporter.retryPolicy.shouldRetry(context, status.statusCode)) {
                    restartDeviceProps()
                } else {
                    restartGameProps()
                }
                else -> when (status.statusCode) {
                    // Specific codes come next; any code not matched here gets the generic screen,
                    // which is the only branch that turns on showStatusMessage, taking the value
                    // from the status.
                    StatusCode.APP_UPDATE_NOTIFICATION -> appUpdateProps()
                    StatusCode.UNKNOWN_ACTION -> unknownActionProps()
                    StatusCode.TOO_MANY_DEVICES,
                    StatusCode.TOO_MANY_STREAMS -> tooManyDevicesProps()
                    else -> unknownProps().copy(showStatusMessage = status.shouldShowMessage())
                }
            }
        }

        with(binding) {
            titleTextView.setText(props.titleResId)

            // Either the message passed with the status or the static message of this error,
            // followed by the error code
            val message = if (props.showStatusMessage) {
                status.message
            } else {
                getString(props.messageResId)
            }
            // Example: a message "X" becomes "X", the platform line separator, and then the
            // error_code string formatted with the status code's text.
            messageTextView.text = "$message${StringUtils.LINE_SEPARATOR}${
                getString(
                    R.string.error_code,
                    status.statusCode.toString()
                )
            }"
            primaryActionButton.setText(props.primaryAction.labelResId)
            // The click handler looks up listener at tap time, not when the handler is set.
            primaryActionButton.setOnClickListener {
                with(props.primaryAction) {
                    // Runs the action lambda with listener as its receiver, so a call such as
                    // onRetry() inside it goes to the host.
                    listener.action()
                }
            }
            // The smart cast to non-null is allowed because secondaryAction is a val of an
            // immutable data class.
            if (props.secondaryAction != null) {
                secondaryActionButton.visibility = View.VISIBLE
                secondaryActionButton.setText(props.secondaryAction.labelResId)
                secondaryActionButton.setOnClickListener {
                    with(props.secondaryAction) {
                        listener.action()
                    }
                }
            } else {
                // GONE rather than INVISIBLE, so the hidden button takes no layout space.
                secondaryActionButton.visibility = View.GONE
            }
        }

        // Sends the chosen screen's error type along with the status message and the numeric code
        // as text, plus the current game-play session id.
        Logger.logEvent(
            ErrorOccurred(
                null,
                props.errorType,
                ErrorDetails(status.message, status.statusCode.value.toString(), true, null, null),
                NetflixPlatformProvider.getGamePlaySessionId()
            )
        )

        // Rendering ended because of the error
        activity?.let { RenderCompletionHandler.handleRenderCompletion(it, RenderCompletionReason.Error) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that does not implement Listener fails fast here, with the context included in
        // the exception message.
        listener = context as? Listener
            ?: throw IllegalStateException("$context${decodeString("")}")
    }

    /**
     * Callbacks the hosting context must implement to carry out the error actions.
     */
    interface Listener {
        /**
         * Each method is reached only through an Action lambda on one of the Props screens.
         */
        fun onFinish()
        fun onRetry()
        fun onGoPlayStoreAndRetry()
        fun onKillApp(reason: String)
    }

    /**
     * An immutable description of one error screen; copy is used to derive a variant without
     * changing the shared instance.
     */
    data class Props(
        @StringRes val titleResId: Int,
        @StringRes val messageResId: Int,
        val primaryAction: Action,
        val secondaryAction: Action? = null,
        val showStatusMessage: Boolean = false, // If set message passed with status is shown instead of the hardcoded
        val errorType: ErrorType,
    ) {
        /**
         * The action is an extension lambda on Listener, so a screen can be described without a
         * reference to any particular host.
         */
        data class Action(
            @StringRes val labelResId: Int,
            val action: Listener.() -> Unit,
        )
    }

    companion object {
        /**
         * An empty tag constant.
         */
        const val TAG = ""

        /**
         * The decode table is shared by every caller and is built on the first call to
         * decodeString.
         */
        @JvmField
        var decodeTable: CharArray? = null

        /**
         * Each lazy Props is built once, on first access, and the same instance is then shared by
         * every fragment instance.
         */
        private val propsAppUpdateError: Lazy<Props> = lazy {
            Props(
                titleResId = R.string.error_title_app_update,
                messageResId = R.string.error_message_app_update,
                // Brings user to Google Play store to update the app and retry after that
                primaryAction = Props.Action(R.string.error_action_go_play_store_and_retry) {
                    onGoPlayStoreAndRetry()
                },
                errorType = ErrorType.applicationNG
            )
        }

        // Network
        private val propsNetworkError: Lazy<Props> = lazy {
            Props(
                titleResId = R.string.error_title_general,
                messageResId = R.string.error_message_general_not_authenticated,
                primaryAction = Props.Action(R.string.error_action_ok) { onKillApp(decodeString("")) },
                errorType = ErrorType.applicationNG
            )
        }
        private val propsNetworkWanError: Lazy<Props> = lazy {
            Props(
                titleResId = R.string.error_title_network,
                messageResId = R.string.error_message_network_wan,
                primaryAction = Props.Action(R.string.error_action_go_back) { onFinish() },
                errorType = ErrorType.applicationNG
            )
        }

        /**
         * Chosen when the retry policy declines to retry a code in the -119..-90 range; the device
         * variant below is chosen when it agrees.
         */
        private val propsDrmRestartGame: Lazy<Props> = lazy {
            Props(
                titleResId = R.string.error_title_general,
                messageResId = R.string.error_message_general_not_authenticated,
                primaryAction = Props.Action(R.string.error_action_ok) { onKillApp(decodeString("")) },
                errorType = ErrorType.applicationNG
            )
        }
        private val propsDrmRestartDevice: Lazy<Props> = lazy {
            Props(
                titleResId = R.string.error_title_sign_in_and_try_again,
                messageResId = R.string.main_sign_in_acount_error,
                primaryAction = Props.Action(R.string.error_action_ok) { onKillApp(decodeString("")) },
                errorType = ErrorType.applicationNG
            )
        }
        private val propsTooManyDevices: Lazy<Props> = lazy {
            Props(
                titleResId = R.string.error_title_too_many_devices,
                messageResId = R.string.auth_too_many_players_error,
                primaryAction = Props.Action(R.string.error_action_try_again) { onRetry() },
                // Logs the user out, executing [Listener.onFinish] once the logout completes
                secondaryAction = Props.Action(R.string.error_action_logout_and_try_again) {
                    // If the platform or the UserAgent cannot be found, the safe calls skip the
                    // logout, so no callback is registered and onFinish is never reached.
                    val netflixPlatform = NetflixPlatformProvider.getNetflixPlatform()
                    val userAgent = netflixPlatform?.agentRegistry?.findAgent(UserAgent::class.java)

                    // Here this is the Listener receiver of the action, so the host is finished
                    // once the logout completes.
                    userAgent?.requestNgpAccessLogout(UserAgent.LogoutReason.USER_LOGOUT, createLogoutCallback(this))
                },
                errorType = ErrorType.applicationNG
            )
        }

        // Catch all
        private val propsUnknownAction: Lazy<Props> = lazy {
            Props(
                titleResId = R.string.error_title_general,
                messageResId = R.string.error_message_general_unknown_action,
                primaryAction = Props.Action(R.string.error_action_ok) { onKillApp(decodeString("")) },
                errorType = ErrorType.applicationNG
            )
        }
        /**
         * The catch-all screen; the message may be replaced by the status message through copy in
         * onViewCreated.
         */
        private val propsUnknown: Lazy<Props> = lazy {
            Props(
                titleResId = R.string.error_title_general,
                messageResId = R.string.error_title_general,
                primaryAction = Props.Action(R.string.error_action_ok) { onKillApp(decodeString("")) },
                errorType = ErrorType.applicationNG
            )
        }

        // Fragment's screens
        private fun appUpdateProps(): Props = propsAppUpdateError.value
        /**
         * Each accessor forces its lazy value, building the screen on the first call and returning
         * the cached one after that.
         */
        private fun networkProps(): Props = propsNetworkError.value
        private fun wanConnectivityProps(): Props = propsNetworkWanError.value
        private fun restartGameProps(): Props = propsDrmRestartGame.value
        private fun restartDeviceProps(): Props = propsDrmRestartDevice.value
        private fun tooManyDevicesProps(): Props = propsTooManyDevices.value
        private fun unknownActionProps(): Props = propsUnknownAction.value
        private fun unknownProps(): Props = propsUnknown.value

        /**
         * The three values are stored under keys produced by decodeString, and onViewCreated reads
         * them back through StatusBundleParser.
         */
        fun newInstance(status: Status) = SdkErrorFragment().apply {
            arguments = Bundle().also {
                it.putInt(decodeString(""), status.statusCode().value)
                it.putBoolean(decodeString(""), status.isSuccess)
                it.putString(decodeString(""), status.message)
            }
        }

        /**
         * Creates user agent callback that will execute [Listener.onFinish] once the logout completes.
         */
        fun createLogoutCallback(listener: Listener): UserAgentCallback = object : UserAgentCallback {
            override fun onLoginComplete(status: Status, userId: String?, name: String?) {}

            // onFinish is called whatever the logout status is; the other callbacks do nothing.
            override fun onLogoutComplete(status: Status, message: String?) {
                listener.onFinish()
            }

            override fun onProfileChangeComplete(
                status: Status,
                userId: String?,
                name: String?,
                localizedMessage: String?
            ) {
            }

            fun onRefreshProfilesComplete(status: Status) {}
        }

        /**
         * Decodes the strings kept encoded in this class.
         */
        @JvmStatic
        fun decodeString(s: String): String {
            // The seed is used only while the table is built, and the table is built only on the
            // first call.
            var seed = 3
            if (decodeTable == null) {
                val table = CharArray(32767)
                decodeTable = table
                for (index in 0 until 32767) {
                    // Because the seed is non-negative, the modulo keeps every table entry in
                    // 0..62.
                    seed = (seed + (seed xor index) + 10) % 63
                    table[index] = seed.toChar()
                }
            }
            // The table has 32767 entries, so only inputs up to that length can be processed; a
            // longer input throws ArrayIndexOutOfBoundsException.
            val table = decodeTable!!
            val source = s.toCharArray()
            val result = CharArray(s.length)
            for (index in s.indices) {
                // Each character is XORed with the table entry at the same index; because XOR is
                // its own inverse, applying the function twice returns the input.
                result[index] = (source[index].code xor table[index].code).toChar()
            }
            return String(result)
        }
    }
}
