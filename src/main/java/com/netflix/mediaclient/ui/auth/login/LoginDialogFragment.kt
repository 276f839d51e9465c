/*
 * Runs a password sign-in dialog that builds its own view binding, wires the input listeners,
 * checks the fields, gets a result from RecaptchaManager and passes the credentials to an
 * SdkAuthViewModel shared with the activity. onCreateView inflates and binds the layout and
 * subscribes to the view model. onViewCreated then calls setupViews, which copies the bound views
 * into the fields that every later handler reads, so it must run after the binding exists and
 * before onDestroyView clears it. A login runs attemptLogin, setLoadingState(true),
 * RecaptchaManager.getRecaptcha and then viewModel.login. ShowError events from navigateTo become
 * inline field errors through showStatusError, and reset() shows the form again. Countries coming
 * from currentCountryCode pass through selectCountry, which fills countryId and
 * formattedCountryCode for the next LoginParams.
 */
package com.netflix.mediaclient.ui.auth.login

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.auth.RecaptchaManager
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.auth.login.phone.CountryFlagPicker
import com.netflix.mediaclient.ui.auth.login.phone.CountrySelectorTakeoverDialogFragment
import com.netflix.mediaclient.ui.auth.login.phone.PhoneCode
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.mediaclient.util.IconTinter
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.R
import databinding.LoginFormBinding
import databinding.LoginLayoutBinding
import helpers.KeyboardHider
import netflix.lifecycle.StatusCodes

class LoginDialogFragment : AppCompatDialogFragment() {
    companion object {
        val TAG: String = RecaptchaDisclaimer.sY("")
        /**
         * Parsed once when the class loads and used by the help button; the forgot-password path
         * uses loginHelpUrl instead.
         */
        private val loginHelpUri: Uri = Uri.parse(RecaptchaDisclaimer.sY(""))
        /**
         * Lower bound on password length used in two places: the inline-error check in
         * onLoginClick and the rule in the password watcher that clears the error.
         */
        const val MIN_PASSWORD_CHARS = 4

        /**
         * Unlike loginHelpUri, this getter parses the string again on every read, so each access
         * yields a new Uri object.
         */
        val loginHelpUrl: Uri
            get() = Uri.parse(RecaptchaDisclaimer.sY(""))
    }

    /**
     * Replaces what accessibility services read for a field, so the error message and the field's
     * label are announced instead of the field's own text and hint.
     */
    class LoginErrorAccessibilityDelegate(
        private val errorText: String,
        private val hintText: String
    ) : View.AccessibilityDelegate() {

        override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(v, info)
            // Overwrites the node text that the superclass call filled in; the error is read in
            // place of whatever the user typed.
            info.text = errorText
            info.hintText = hintText
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; setupViews dereferences it with !! and
     * so depends on that window.
     */
    private var binding: LoginLayoutBinding? = null
    private var countryFlagPicker: CountryFlagPicker? = null
    private var viewModel: SdkAuthViewModel? = null
    private var emailEditText: TextInputEditText? = null
    private var passwordEditText: TextInputEditText? = null
    private var recaptchaDisclaimer: RecaptchaDisclaimer? = null
    private var loginButton: NetflixTextButton? = null
    private var forgotPasswordButton: NetflixTextButton? = null
    private var recaptchaCtaButton: NetflixTextButton? = null
    private var showPasswordButton: NetflixTextButton? = null
    private var emailInlineError: NetflixTextView? = null
    private var passwordInlineError: NetflixTextView? = null
    /**
     * Tracks the state of togglePasswordVisibility; it starts false to match the masked input in
     * the layout.
     */
    private var passwordVisible = false
    private var emailLayout: LinearLayout? = null
    private var passwordLayout: LinearLayout? = null
    private var loginFormLayout: ConstraintLayout? = null
    private var statusGroup: LinearLayout? = null
    private var loadingView: ProgressBar? = null
    private var statusMessage: NetflixTextView? = null
    /**
     * Holds the last value attemptLogin read from the email field, written before the field checks
     * run.
     */
    private var email: String? = null
    /**
     * ISO country id last passed to selectCountry; it is sent in LoginParams even when no matching
     * country was found.
     */
    private var countryId: String? = null
    /**
     * Null until selectCountry finds the country in the view model's list; it stays null if the
     * list is not loaded or has no match.
     */
    private var formattedCountryCode: String? = null
    private var recaptchaManager: RecaptchaManager? = null

    /**
     * Set by onResume and onPause so other code can tell whether the fragment is in the
     * foreground.
     */
    internal var paused = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is bound by hand here: each required child is looked up and fails fast if
        // absent, then everything is packed into LoginFormBinding and LoginLayoutBinding.
        val root = inflater.inflate(R.layout.login_layout, container, false)

        // A required view that is missing from the layout fails with its resource name
        fun missingView(parent: View, id: Int): Nothing =
            throw NullPointerException(RecaptchaDisclaimer.sY("") + parent.resources.getResourceName(id))

        val formView = ViewBindings.findChildViewById<View>(root, R.id.login_form)
            ?: missingView(root, R.id.login_form)
        val countryPicker = ViewBindings.findChildViewById<CountryFlagPicker>(formView, R.id.country_picker)
            ?: missingView(formView, R.id.country_picker)
        val emailHolder = ViewBindings.findChildViewById<LinearLayout>(formView, R.id.email_holder)
            ?: missingView(formView, R.id.email_holder)
        val emailError = ViewBindings.findChildViewById<NetflixTextView>(formView, R.id.email_inline_error)
            ?: missingView(formView, R.id.email_inline_error)
        val loginActionBtn = ViewBindings.findChildViewById<NetflixTextButton>(formView, R.id.login_action_btn)
            ?: missingView(formView, R.id.login_action_btn)
        val loginActionForgotPass =
            ViewBindings.findChildViewById<NetflixTextButton>(formView, R.id.login_action_forgot_pass)
                ?: missingView(formView, R.id.login_action_forgot_pass)
        val loginActionHelp = ViewBindings.findChildViewById<NetflixTextButton>(formView, R.id.login_action_help)
            ?: missingView(formView, R.id.login_action_help)
        val loginEmail = ViewBindings.findChildViewById<TextInputEditText>(formView, R.id.login_email)
            ?: missingView(formView, R.id.login_email)
        val loginPassword = ViewBindings.findChildViewById<TextInputEditText>(formView, R.id.login_password)
            ?: missingView(formView, R.id.login_password)
        // Looked up only to confirm the logo exists; the result is not kept or passed into the
        // binding.
        ViewBindings.findChildViewById<ImageView>(formView, R.id.logo)
            ?: missingView(formView, R.id.logo)
        val passwordHolder = ViewBindings.findChildViewById<LinearLayout>(formView, R.id.password_holder)
            ?: missingView(formView, R.id.password_holder)
        val passwordError = ViewBindings.findChildViewById<NetflixTextView>(formView, R.id.password_inline_error)
            ?: missingView(formView, R.id.password_inline_error)
        val passwordTextInputLayout =
            ViewBindings.findChildViewById<TextInputLayout>(formView, R.id.password_text_input_layout)
                ?: missingView(formView, R.id.password_text_input_layout)
        val disclaimer = ViewBindings.findChildViewById<RecaptchaDisclaimer>(formView, R.id.recaptcha_disclaimer)
            ?: missingView(formView, R.id.recaptcha_disclaimer)
        val disclaimerCta =
            ViewBindings.findChildViewById<NetflixTextButton>(formView, R.id.recaptcha_disclaimer_cta)
                ?: missingView(formView, R.id.recaptcha_disclaimer_cta)
        val showPassword = ViewBindings.findChildViewById<NetflixTextButton>(formView, R.id.show_password)
            ?: missingView(formView, R.id.show_password)
        val usernameTextInputLayout =
            ViewBindings.findChildViewById<TextInputLayout>(formView, R.id.username_text_input_layout)
                ?: missingView(formView, R.id.username_text_input_layout)
        // The arguments must keep the order of the LoginFormBinding constructor, since most of
        // them share the view types LinearLayout, NetflixTextView or NetflixTextButton and a swap
        // would still compile. The cast throws ClassCastException if the login_form root is not a
        // ConstraintLayout.
        val loginForm = LoginFormBinding(
            formView as ConstraintLayout,
            countryPicker,
            emailHolder,
            emailError,
            loginActionBtn,
            loginActionForgotPass,
            loginActionHelp,
            loginEmail,
            loginPassword,
            passwordHolder,
            passwordError,
            passwordTextInputLayout,
            disclaimer,
            disclaimerCta,
            showPassword,
            usernameTextInputLayout
        )
        val loginStatusGroup = ViewBindings.findChildViewById<LinearLayout>(root, R.id.login_status_group)
            ?: missingView(root, R.id.login_status_group)
        val loginStatusMessage = ViewBindings.findChildViewById<NetflixTextView>(root, R.id.login_status_message)
            ?: missingView(root, R.id.login_status_message)
        // The cast requires the inflated root to be a FrameLayout.
        binding = LoginLayoutBinding(root as FrameLayout, loginForm, loginStatusGroup, loginStatusMessage)

        // Clears the dialog window background so only the layout's own drawables show around the
        // form.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        activity?.also {
            // The provider is keyed to the activity, so this fragment gets the same view model
            // instance as other users in that activity.
            viewModel = ViewModelProvider(it, SdkAuthViewModelFactory(it))
                .get(SdkAuthViewModel::class.java)
            viewModel?.navigateTo?.observe(this, Observer { event ->
                when (event) {
                    is SdkAuthViewModel.Event.ShowError -> {
                        // A null status is replaced by DEFAULT_ERROR before both the inline
                        // mapping and the log event.
                        val status = event.status ?: StatusCodes.DEFAULT_ERROR
                        // Only these four statuses produce an inline field error; any other status
                        // shows nothing in the form but is still logged below.
                        when (status) {
                            StatusCodes.ACCOUNT_NOT_FOUND_PHONE -> showStatusError(StatusCode.ACCOUNT_NOT_FOUND_PHONE)
                            StatusCodes.ACCOUNT_NOT_FOUND_EMAIL -> showStatusError(StatusCode.ACCOUNT_NOT_FOUND_EMAIL)
                            StatusCodes.INCORRECT_PASSWORD -> showStatusError(StatusCode.INCORRECT_PASSWORD)
                            StatusCodes.NO_PASSWORD -> showStatusError(StatusCode.NO_PASSWORD)
                        }

                        // Every ShowError event is logged, whether or not it matched a branch
                        // above. The numeric status value and its name go into ErrorDetails,
                        // tagged with the password auth type.
                        Logger.logEvent(
                            SignedInFailedWithErrors(
                                ErrorDetails(
                                    status.statusCode.value.toString(),
                                    status.statusCode.name,
                                    true,
                                    null,
                                    null
                                ),
                                AuthType.password
                            )
                        )
                    }
                }
            })

            // Each emitted country code is applied through selectCountry, which updates the flag
            // and the values sent with the next login. Null emissions are ignored.
            viewModel?.currentCountryCode?.observe(this) { phoneCountryCode ->
                phoneCountryCode?.also {
                    selectCountry(it.id)
                }
            }
        }
        // Returns the same root that was bound, so setupViews can read it from binding.
        return binding!!.root
    }

    /**
     * Shows an inline error under the email field or the password field, swaps that holder to the
     * error background, installs an accessibility delegate that announces the message, and focuses
     * the field.
     */
    private fun showStatusError(statusCode: StatusCode) {
        // The error kinds are told apart by their position in StatusCode
        when (statusCode.ordinal) {
            // Ordinals 13 and 104 share the phone-not-found message on the email field.
            13, 104 -> {
                emailInlineError?.visibility = VISIBLE
                emailLayout?.setBackgroundResource(R.drawable.login_input_error_background)
                emailInlineError?.setText(R.string.error_account_not_found_phone_inline)
                emailEditText?.accessibilityDelegate = LoginErrorAccessibilityDelegate(
                    resources.getString(R.string.error_account_not_found_phone_inline),
                    resources.getString(R.string.login_email_or_phone_label)
                )
                emailEditText?.requestFocus()
            }
            // Ordinals 14, 15 and 16 all show the email-not-found message on the same field.
            14, 15, 16 -> {
                emailInlineError?.visibility = VISIBLE
                emailLayout?.setBackgroundResource(R.drawable.login_input_error_background)
                emailInlineError?.setText(R.string.error_account_not_found_email_inline)
                emailEditText?.accessibilityDelegate = LoginErrorAccessibilityDelegate(
                    resources.getString(R.string.error_account_not_found_email_inline),
                    resources.getString(R.string.login_email_or_phone_label)
                )
                emailEditText?.requestFocus()
            }
            // The password-field branches keep the same pattern but use the password label as the
            // accessibility hint.
            17 -> {
                passwordInlineError?.visibility = VISIBLE
                passwordLayout?.setBackgroundResource(R.drawable.login_input_error_background)
                passwordInlineError?.setText(R.string.error_incorrect_password_inline)
                passwordEditText?.accessibilityDelegate = LoginErrorAccessibilityDelegate(
                    resources.getString(R.string.error_incorrect_password_inline),
                    resources.getString(R.string.login_password_label)
                )
                passwordEditText?.requestFocus()
            }
            18 -> {
                passwordInlineError?.visibility = VISIBLE
                passwordLayout?.setBackgroundResource(R.drawable.login_input_error_background)
                passwordInlineError?.setText(R.string.label_no_password_inline_error)
                passwordEditText?.accessibilityDelegate = LoginErrorAccessibilityDelegate(
                    resources.getString(R.string.label_no_password_inline_error),
                    resources.getString(R.string.login_password_label)
                )
                passwordEditText?.requestFocus()
            }
            else -> {
                // Ordinals without a branch change no views and are only written to the debug log.
                Log.debug(TAG, RecaptchaDisclaimer.sY("") + statusCode.name)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Copies views out of binding into fields, attaches every listener, and sets up the recaptcha
     * disclaimer. The order at the start matters: the views must be stored in fields before the
     * focus and selection lines below read them.
     */
    private fun setupViews() {
        emailEditText = binding!!.loginForm.loginEmail
        passwordEditText = binding!!.loginForm.loginPassword
        emailLayout = binding!!.loginForm.emailHolder
        passwordLayout = binding!!.loginForm.passwordHolder

        // Both text input layouts get the same minimum touch size for their end icons, taken from
        // the accessibility dimension.
        val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.accessibility_button_min_size)
        IconTinter.applyMinTouchTarget(
            binding!!.loginForm.usernameTextInputLayout,
            dimensionPixelSize,
            binding!!.loginForm.loginEmail
        )
        IconTinter.applyMinTouchTarget(
            binding!!.loginForm.passwordTextInputLayout,
            dimensionPixelSize,
            binding!!.loginForm.loginPassword
        )
        binding!!.loginForm.root.let {
            // Keeps the form from shrinking below the dialog width dimension.
            it.minWidth = it.resources.getDimensionPixelOffset(
                R.dimen.welcome_login_dialog_width
            )
            loginFormLayout = it
        }
        loginButton = binding!!.loginForm.loginActionBtn
        forgotPasswordButton = binding!!.loginForm.loginActionForgotPass
        statusGroup = binding!!.loginStatusGroup
        // Looked up by id rather than through the binding, so this is null if the layout has no
        // loading_view.
        loadingView = binding!!.root.findViewById(R.id.loading_view)
        statusMessage = binding!!.loginStatusMessage
        showPasswordButton = binding!!.loginForm.showPassword
        passwordInlineError = binding!!.loginForm.passwordInlineError
        emailInlineError = binding!!.loginForm.emailInlineError
        recaptchaDisclaimer = binding!!.loginForm.recaptchaDisclaimer
        recaptchaCtaButton = binding!!.loginForm.recaptchaDisclaimerCta
        countryFlagPicker = binding!!.loginForm.countryPicker
        countryFlagPicker?.setOnClickListener {
            showCountrySelector(it)
        }
        // Focus is requested before the selected state is read, so the email holder starts
        // highlighted whenever the focus request succeeds.
        emailEditText?.requestFocus()
        emailLayout?.isSelected = emailEditText?.hasFocus() == true
        emailEditText?.setOnFocusChangeListener { v, hasFocus ->
            onEmailFocusChanged(
                v,
                hasFocus
            )
        }
        passwordLayout?.isSelected = passwordEditText?.hasFocus() == true
        passwordEditText?.setOnFocusChangeListener { v, hasFocus ->
            onPasswordFocusChanged(
                v,
                hasFocus
            )
        }
        // Each edit clears the email error and switches the form between phone and email modes.
        emailEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable) = Unit

            override fun beforeTextChanged(
                p0: CharSequence,
                p1: Int,
                p2: Int,
                p3: Int
            ) = Unit

            override fun onTextChanged(
                p0: CharSequence,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
                // Typing again removes any server error on this field and restores the normal
                // background.
                emailInlineError?.visibility = GONE
                emailLayout?.setBackgroundResource(R.drawable.login_input_background)
                val input = p0.toString()
                // Runs on every keystroke, so the country picker appears or hides as soon as the
                // input matches or stops matching the phone pattern.
                if (isValidPhoneInput(input)) {
                    switchToPhoneNumberUI()
                } else {
                    switchToEmailUI()
                }
            }
        })
        passwordEditText?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(
                textView: TextView,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                // Logs the action id and key event, which helps when a keyboard sends an
                // unexpected action.
                Log.verbose(TAG, "${RecaptchaDisclaimer.sY("")}$actionId${RecaptchaDisclaimer.sY("")}$event")
                // Returning true consumes the action so the editor does not also apply its default
                // behavior.
                if (isImeLoginAction(actionId)) {
                    attemptLogin()
                    return true
                }
                return false
            }

            private fun isImeLoginAction(actionId: Int): Boolean {
                // Accepts three values. EditorInfo.IME_NULL is what a hardware Enter key reports,
                // so Enter on a physical keyboard also submits.
                return actionId == R.integer.ime_action_login ||
                    actionId == EditorInfo.IME_NULL ||
                    actionId == EditorInfo.IME_ACTION_DONE
            }
        })
        passwordEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable) = Unit

            override fun beforeTextChanged(
                p0: CharSequence,
                p1: Int,
                p2: Int,
                p3: Int
            ) = Unit

            override fun onTextChanged(
                p0: CharSequence,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
                // Clears the password error when the field is empty or has at least
                // MIN_PASSWORD_CHARS characters. With the minimum of 4, typing the fourth
                // character clears it, while lengths 1 to 3 keep any error that is showing.
                if (passwordEditText?.text?.length == 0 ||
                    passwordEditText?.text?.length ?: 0 >= MIN_PASSWORD_CHARS
                ) {
                    passwordInlineError?.visibility = GONE
                    passwordLayout?.setBackgroundResource(R.drawable.login_input_background)
                }
                // The show/hide toggle appears only while the field has text.
                showPasswordButton?.visibility =
                    if (passwordEditText?.text.toString().isNotEmpty()) VISIBLE else GONE
            }
        })
        showPasswordButton?.setOnClickListener { view -> togglePasswordVisibility(view) }
        loginButton?.setOnClickListener { view -> onLoginClick(view) }
        forgotPasswordButton?.setOnClickListener { view -> openLoginHelp(view) }
        // The help button opens loginHelpUri, while the forgot-password button above opens
        // loginHelpUrl.
        binding!!.loginForm.loginActionHelp.setOnClickListener(::openLoginHelpUri)
        // Stays null when the fragment is not attached to an activity. The disclaimer below then
        // hides, because the check compares against true.
        recaptchaManager = activity?.let { RecaptchaManager(it) }

        recaptchaDisclaimer?.apply {
            // The disclaimer is shown only when the recaptcha manager reports it can run.
            visibility = if (recaptchaManager?.canDoRecaptcha() == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // When the disclaimer expands, the whole form and both inline errors are hidden, only
            // the recaptcha CTA is shown, and the keyboard is closed. showRecaptchaOptions
            // reverses this.
            onExpandListener = {
                this@LoginDialogFragment.emailLayout?.visibility = GONE
                this@LoginDialogFragment.passwordLayout?.visibility = GONE
                this@LoginDialogFragment.loginButton?.visibility = GONE
                this@LoginDialogFragment.forgotPasswordButton?.visibility = GONE
                this@LoginDialogFragment.emailInlineError?.visibility = GONE
                this@LoginDialogFragment.passwordInlineError?.visibility = GONE
                this@LoginDialogFragment.recaptchaCtaButton?.visibility = VISIBLE
                KeyboardHider.hideKeyboard(this@LoginDialogFragment)
            }
        }

        // The CTA brings the form back; see showRecaptchaOptions.
        recaptchaCtaButton?.setOnClickListener(::showRecaptchaOptions)
    }

    private fun isValidPhoneInput(input: String): Boolean {
        // Input must match the pattern and be longer than one character, so a single character
        // such as "5" never switches the form to phone mode.
        return Regex(RecaptchaDisclaimer.sY("")).matches(input) && input.length > 1
    }

    private fun switchToPhoneNumberUI() {
        // Prefers the country already chosen in the view model and otherwise falls back to the
        // country of the app locale. If neither is available, the flag is shown without changing
        // the selection.
        context?.also {
            (viewModel?.currentCountryCode?.value?.id ?: viewModel?.getCurrentAppLocale(it)?.country)?.let { countryCode ->
                selectCountry(countryCode)
            }
        }
        countryFlagPicker?.visibility = VISIBLE
    }

    private fun switchToEmailUI() {
        countryFlagPicker?.visibility = GONE
    }

    /**
     * The intent is started only if some activity can handle it, which avoids
     * ActivityNotFoundException on devices without a matching app.
     */
    private fun openLoginHelpUri(v: View) {
        val openURL = Intent(RecaptchaDisclaimer.sY(""), loginHelpUri)
        val context = activity
        if (context != null && openURL.resolveActivity(context.packageManager) != null) {
            startActivity(openURL)
        }
    }

    private fun onEmailFocusChanged(
        v: View,
        hasFocus: Boolean
    ) {
        // The selected state drives the holder's highlighted background while the field has focus.
        emailLayout?.isSelected = hasFocus
    }

    /**
     * Checks that both fields are non-empty and then starts the recaptcha step and the login. On
     * failure it focuses a field instead. Only emptiness is checked here; the length rule lives in
     * onLoginClick and the password watcher.
     */
    private fun attemptLogin() {
        // Clears any EditText error set earlier so it does not linger once a new attempt starts.
        emailEditText?.error = null
        passwordEditText?.error = null

        val enteredEmail = emailEditText?.text.toString()
        // The raw field text is stored before validation, so email holds the entry even if the
        // attempt is cancelled.
        email = enteredEmail
        val password = passwordEditText?.text.toString()
        var focusView: View? = null
        var cancel = false
        // An empty password focuses the password field and also opens a service-agent dialog. The
        // dialog's first action opens the help page and its second only dismisses it.
        if (StringUtils.isEmpty(password)) {
            passwordInlineError?.text = getString(R.string.label_password_inline_error)
            passwordEditText?.let {
                KeyboardHider.hideKeyboard(it)
                focusView = it
            }

            cancel = true
            val sdkActivity = requireActivity() as SdkBaseActivity
            sdkActivity.displayServiceAgentDialog(
                getString(R.string.label_password_required),
                getString(R.string.description_password_required_to_play),
                getString(R.string.error_cta_create_password),
                Runnable { openHelpFromDialog(enteredEmail, sdkActivity) },
                getString(R.string.error_cta_try_again),
                null,
                false
            )
        }

        // Check for an empty email address.
        if (StringUtils.isEmpty(enteredEmail)) {
            emailInlineError?.text = getString(R.string.invalid_email)
            // This check runs after the password check and overwrites focusView, so with both
            // fields empty the email field gets focus.
            focusView = emailEditText
            cancel = true
        }
        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            Log.info(TAG, RecaptchaDisclaimer.sY(""))
            focusView?.requestFocus()
        } else {
            // On success, the form is swapped for the signing-in status before the recaptcha
            // request, so the user sees progress while the token is fetched.
            statusMessage?.setText(R.string.login_progress_signing_in)
            passwordEditText?.let { passwordEditText -> KeyboardHider.hideKeyboard(passwordEditText) }
            setLoadingState(true)
            Log.info(TAG, "${RecaptchaDisclaimer.sY("")}${recaptchaManager?.canDoRecaptcha()}")
            recaptchaManager?.getRecaptcha(object : RecaptchaManager.RecaptchaResponseCallback {
                override fun onRecaptchaResponse(recaptchaResponse: RecaptchaManager.RecaptchaResponse) {
                    // The login is sent only from the recaptcha callback. The response time, token
                    // and error are forwarded unchanged, together with the entered values and the
                    // country fields set by selectCountry.
                    viewModel?.login(
                        LoginParams(
                            enteredEmail,
                            password,
                            formattedCountryCode,
                            countryId,
                            false,
                            recaptchaResponse.responseTime,
                            recaptchaResponse.token,
                            recaptchaResponse.error,
                            5
                        )
                    )
                }
            })
        }
    }

    private fun openHelpFromDialog(
        email: String,
        activity: SdkBaseActivity
    ) {
        // Uses the getter, so a fresh Uri is parsed for each dialog tap.
        val helpUrl = loginHelpUrl
        val openURL = Intent(RecaptchaDisclaimer.sY(""), helpUrl)
        // The check against the given activity's package manager keeps the launch from throwing
        // when nothing can open the link.
        if (openURL.resolveActivity(activity.packageManager) != null) {
            startActivity(openURL)
        }
    }

    private fun onPasswordFocusChanged(v: View, hasFocus: Boolean) {
        // Reads the current focus from the field itself rather than the listener argument; both
        // give the same result for this listener.
        passwordLayout?.isSelected = passwordEditText?.hasFocus() == true
    }

    private fun togglePasswordVisibility(v: View) {
        if (!passwordVisible) {
            // A null transformation method shows the password as plain text.
            passwordEditText?.transformationMethod = null
            // Moves the cursor back to the end of the text after the display mode changes.
            passwordEditText?.text?.let {
                passwordEditText?.setSelection(it.length)
            }
            showPasswordButton?.text = getString(R.string.login_password_hide_label)
            passwordVisible = true
        } else {
            // A new PasswordTransformationMethod masks the characters again.
            passwordEditText?.transformationMethod = PasswordTransformationMethod()
            passwordEditText?.text?.let {
                passwordEditText?.setSelection(it.length)
            }
            showPasswordButton?.text = getString(R.string.login_password_show_label)
            passwordVisible = false
        }
    }

    private fun onLoginClick(v: View?) {
        // A password shorter than MIN_PASSWORD_CHARS (for example 3 characters) gets the inline
        // error, the error background and an accessibility hint. attemptLogin then runs in every
        // case and decides on its own whether to send the request.
        if (passwordEditText?.text.toString().length < MIN_PASSWORD_CHARS) {
            passwordInlineError?.visibility = View.VISIBLE
            passwordLayout?.setBackgroundResource(R.drawable.login_input_error_background)
            passwordLayout?.requestFocus()
            // Unlike LoginErrorAccessibilityDelegate, this delegate sets only the hint and leaves
            // the node text as the superclass filled it.
            passwordEditText?.accessibilityDelegate = object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfo
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.hintText = resources.getString(R.string.label_password_inline_error)
                }
            }
        }
        attemptLogin()
    }

    private fun openLoginHelp(v: View?) {
        val openURL = Intent(RecaptchaDisclaimer.sY(""), loginHelpUrl)
        val context = activity
        if (context != null && openURL.resolveActivity(context.packageManager) != null) {
            startActivity(openURL)
        }
    }

    /**
     * The status group with the spinner and the form are always opposite: loading shows the status
     * and hides the form, and not loading does the reverse.
     */
    private fun setLoadingState(loading: Boolean) {
        statusGroup?.visibility = if (loading) View.VISIBLE else View.GONE
        loadingView?.visibility = if (loading) View.VISIBLE else View.GONE
        loginFormLayout?.visibility = if (loading) View.GONE else View.VISIBLE
    }

    private fun showCountrySelector(v: View) {
        activity?.also {
            // The tag lookup keeps a second selector from opening while one is already showing.
            if (it.supportFragmentManager.findFragmentByTag(
                    RecaptchaDisclaimer.sY("")
                ) == null
            ) {
                // We are not showing this right now
                val currentCountryCode: String? = viewModel?.currentCountryCode?.value?.id
                // If no countries selected yet, default to locale
                val language: String? = currentCountryCode ?: viewModel?.getCurrentAppLocale(it)
                    ?.let { locale -> locale.country }
                // The selector opens with the current country, or with the locale country when
                // none is chosen yet; it may receive null if neither exists.
                CountrySelectorTakeoverDialogFragment.newInstance(language).show(
                    it.supportFragmentManager,
                    RecaptchaDisclaimer.sY("")
                )
            }
        }
    }

    /**
     * Stores the id, looks up the matching country ignoring case (so "us" matches "US"), and
     * derives formattedCountryCode through PhoneCode. Missing prefix or name become empty strings.
     * Without a match the flag still updates to the given id.
     */
    private fun selectCountry(isoCountry: String) {
        countryId = isoCountry
        val currentCountry = viewModel?.countries?.value?.firstOrNull {
            isoCountry.equals(it.code, ignoreCase = true)
        }
        val s = currentCountry?.code?.let {
            PhoneCode(
                it,
                currentCountry.phoneCodePrefix ?: "",
                currentCountry.name?.name ?: ""
            )
        }
        formattedCountryCode = s?.formattedCountryCode
        countryFlagPicker?.updateFlag(isoCountry)
    }

    /**
     * Reverses the disclaimer's expand listener by showing the form and hiding the CTA. The inline
     * errors stay hidden until a new error shows them.
     */
    private fun showRecaptchaOptions(v: View) {
        emailLayout?.visibility = VISIBLE
        passwordLayout?.visibility = VISIBLE
        loginButton?.visibility = VISIBLE
        forgotPasswordButton?.visibility = VISIBLE
        recaptchaCtaButton?.visibility = GONE

        recaptchaDisclaimer?.setupClickableLearnMore()
    }

    override fun onResume() {
        super.onResume()
        paused = false
        // Refocuses the email field each time the dialog returns to the foreground.
        emailEditText?.requestFocus()
    }

    override fun onPause() {
        super.onPause()
        paused = true
        Log.debug(TAG, "${RecaptchaDisclaimer.sY("")}$paused")
    }

    /**
     * Undoes setLoadingState(true) so the form is shown again and the status group is hidden.
     */
    fun reset() {
        setLoadingState(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding with the view. Any later setupViews call must follow a new
        // onCreateView.
        binding = null
    }
}
