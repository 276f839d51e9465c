/*
 * A dialog that collects a profile PIN, passes it to a view model for checking, and shows the
 * outcome on its own views. onCreateView inflates the layout, checks that each required child view
 * exists, and wires listeners on the PIN field and the forgot link. It then focuses the field and
 * raises the soft keyboard. A PIN is submitted from the keyboard's go or enter action once it has
 * at least four characters. Callers use the public showProgress and handlePinError to switch
 * between the waiting and error states, and isProgressShown blocks repeat submits while waiting.
 * Dismissing hides the keyboard and cancels the pending selection on the view model.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R
import databinding.AgentContainer

class ProfilePinDialogFragment : AppCompatDialogFragment() {
    // the profileId this dialog is associated with
    private var profileId: String? = null
    // whether the progress bar is currently showing
    private var isProgressShown: Boolean = false
    /**
     * References to views taken from the binding, so listeners and later calls can reach them
     * without going back through binding.
     */
    private var pinInput: EditText? = null
    private var progressBar: ProgressBar? = null
    private var errorIcon: ImageView? = null
    private var messageView: NetflixTextView? = null
    private var binding: AgentContainer? = null
    /**
     * Scoped to the hosting activity, so it is shared with anything else in that activity that
     * asks for the same view model type. It stays null if the fragment has no activity when the
     * view is created.
     */
    private var viewModel: ProfilePinViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.pin_dialog, container, false)
        // pid always holds the id of the view about to be looked up, so if a lookup returns null,
        // the code after the nested checks can name the missing view in its exception.
        var pid = R.id.dialog_pin_progress_spinner

        val progress = ViewBindings.findChildViewById<ProgressBar>(view, pid)
        if (progress != null) {
            pid = R.id.pin_forgot

            val forgot = ViewBindings.findChildViewById<NetflixTextView>(view, pid)
            if (forgot != null) {
                pid = R.id.pin_ic_input_error

                val ic_err = ViewBindings.findChildViewById<ImageView>(view, pid)
                if (ic_err != null) {
                    pid = R.id.pin_input

                    val pin = ViewBindings.findChildViewById<EditText>(view, pid)
                    if (pin != null) {
                        pid = R.id.pin_message

                        val mess = ViewBindings.findChildViewById<NetflixTextView>(view, pid)
                        if (mess != null) {
                            // Reached only when all five child views were found.
                            this.binding = AgentContainer(
                                view as ConstraintLayout, progress, forgot,
                                ic_err, pin, mess
                            )
                            // Read from the arguments bundle that newInstance fills, under the
                            // same key; it is null if there are no arguments.
                            this.profileId =
                                arguments?.getString(ProfilePinViewModel.decrypt(""))

                            activity?.let {
                                viewModel = ViewModelProvider(
                                    it,
                                    ProfilePinViewModelFactory()
                                ).get(ProfilePinViewModel::class.java)
                            }

                            pinInput = binding!!.pinInput
                            progressBar = binding!!.progressBar
                            errorIcon = binding!!.errorIcon
                            messageView = binding!!.message

                            // Appends profileId to FORGOT_PIN_URI_PREFIX and starts the intent
                            // only when some activity resolves it, so a device without a handler
                            // does nothing instead of throwing.
                            binding!!.forgot.setOnClickListener { v ->
                                val uri = Uri.parse(FORGOT_PIN_URI_PREFIX + profileId)
                                val intent = Intent(
                                    ProfilePinViewModel.decrypt(""),
                                    uri
                                )
                                if (activity != null && intent.resolveActivity(activity!!.packageManager) != null) {
                                    startActivity(intent)
                                }
                            }
                            pinInput?.setOnEditorActionListener(object :
                                TextView.OnEditorActionListener {
                                override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                                    // Handles the go action and IME_NULL (enter key events) and
                                    // consumes them even when nothing is submitted, for example a
                                    // three-character PIN. It returns false for other actions so
                                    // their default handling still applies.
                                    if (actionId == EditorInfo.IME_ACTION_GO
                                        || actionId == EditorInfo.IME_NULL
                                    ) {
                                        // While a verification is in progress, further submits are
                                        // swallowed.
                                        if (isProgressShown) return true

                                        val enteredPin = v.text.toString()
                                        if (longEnoughToManuallySubmit(enteredPin.length)) {
                                            processUserInputPin(enteredPin)
                                        }
                                        return true
                                    }
                                    return false
                                }
                            })
                            pinInput?.addTextChangedListener(object : TextWatcher {
                                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                                }

                                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                                }

                                // Any edit hides the error icon that handlePinError shows.
                                override fun afterTextChanged(editable: Editable?) {
                                    showErrorIcon(false)
                                }
                            })
                            requestPinFocus()

                            return binding!!.root
                        }
                    }
                }
            }
        }
        // Reached when any lookup failed. pid still holds the id of the first missing view, which
        // is resolved to its resource name for the exception message.
        val resourceName = view.resources.getResourceName(pid)
        throw NullPointerException(ProfilePinViewModel.decrypt("") + resourceName)
    }

    /**
     * Does nothing if the fragment was created without a profile id. Otherwise it forwards the id
     * and PIN to the view model; it does not switch to the progress state itself, so showProgress
     * must be called from outside.
     */
    private fun processUserInputPin(pin: String) {
        val id = profileId
        if (id != null) {
            viewModel?.selectProfile(id, pin)
        }
    }

    private fun showErrorIcon(show: Boolean) {
        errorIcon?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Minimum length for a manual submit: 4 characters passes, 3 does not, and there is no upper
     * bound.
     */
    private fun longEnoughToManuallySubmit(length: Int): Boolean {
        return length >= 4
    }

    /**
     * If the field already has focus, the keyboard is shown at once. Otherwise a focus listener is
     * installed before focus is requested, and it shows the keyboard 100 ms after focus is gained.
     * A focus loss posts a run that does nothing.
     */
    private fun requestPinFocus() {
        val pin_input = pinInput
        if (pin_input != null) {
            if (pin_input.isFocused) {
                val imm = activity?.let {
                    it.getSystemService(ProfilePinViewModel.decrypt("")) as InputMethodManager
                }
                imm?.showSoftInput(pin_input, InputMethodManager.SHOW_IMPLICIT)
            } else {
                // Replaces any focus listener set earlier on the field.
                pin_input.onFocusChangeListener =
                    View.OnFocusChangeListener { v, hasFocus ->
                        pin_input.postDelayed(object : Runnable {
                            public override fun run() {
                                if (hasFocus) {
                                    val imm = activity?.let {
                                        it.getSystemService(ProfilePinViewModel.decrypt("")) as InputMethodManager
                                    }
                                    imm?.showSoftInput(pin_input, InputMethodManager.SHOW_IMPLICIT)
                                }
                            }
                        }, 100)
                    }
                pin_input.requestFocus()
            }
        }
    }

    /**
     * Restores the input after a failed verification: it clears and re-enables the field, shows
     * the error text and icon, leaves the progress state, and refocuses. It then logs an identity
     * error event with the status code's numeric value and name, using an empty string when the
     * status has no message.
     */
    fun handlePinError(status: Status) {
        // reset and present error
        pinInput?.text?.clear()
        pinInput?.isEnabled = true
        messageView?.setText(R.string.label_pin_error)
        errorIcon?.visibility = View.VISIBLE
        showProgress(false)
        requestPinFocus()

        val message = status.message ?: ""
        Logger.logEvent(
            ErrorOccurred(
                null,
                ErrorType.identity,
                ErrorDetails(
                    status.statusCode.value.toString(),
                    status.statusCode.name,
                    true,
                    message,
                    null
                ),
                NetflixPlatformProvider.getGamePlaySessionId()
            )
        )
    }

    /**
     * Hides the keyboard using the PIN field's window token and asks the view model to cancel the
     * selection before the base class finishes dismissing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        val pin_input = pinInput
        if (pin_input != null) {
            val imm = activity?.let {
                it.getSystemService(ProfilePinViewModel.decrypt("")) as InputMethodManager
            }
            imm?.hideSoftInputFromWindow(pin_input.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }
        viewModel?.cancelPinSelection()
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding once its views are destroyed.
        binding = null
    }

    /**
     * Shows or hides the progress view, hiding the pin input while it shows.
     *
     * @param  show `true` if the progress bar should be showing.
     */
    fun showProgress(show: Boolean) {
        // The editor action listener reads this flag to ignore submits while waiting.
        this.isProgressShown = show
        progressBar?.visibility = if (show) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the PIN field's space in the layout, so the dialog does
        // not resize while the spinner shows.
        pinInput?.visibility = if (show) View.INVISIBLE else View.VISIBLE
    }

    companion object {
        const val TAG = ""
        /**
         * Prefix that the profile id is appended to when building the forgot-PIN URI.
         */
        private val FORGOT_PIN_URI_PREFIX = ProfilePinViewModel.decrypt("")

        /**
         * @param  profileId  the profileId the pin is entered for.
         * @return  a `ProfilePinDialogFragment`.
         */
        fun newInstance(profileId: String): ProfilePinDialogFragment {
            // The profile id goes into the arguments under the key onCreateView reads, so it is
            // still there when the framework recreates the fragment.
            val args = Bundle()
            args.putString(
                ProfilePinViewModel.decrypt(""),
                profileId
            )
            val fragment = ProfilePinDialogFragment()
            fragment.setArguments(args)
            return fragment
        }
    }
}
