/*
 * Holds the login form's views, all handed in by the caller, so nothing here inflates a layout or
 * finds a view. The fields only carry references from whoever built the form to the code that
 * reads them, and the root is what ViewBinding callers show.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.netflix.mediaclient.ui.auth.login.RecaptchaDisclaimer;
import com.netflix.mediaclient.ui.auth.login.phone.CountryFlagPicker;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;

/** View binding of layout/login_form, written by hand (no generator runs here): the views that its callers read. */
public final class LoginFormBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final CountryFlagPicker countryPicker;
  public final LinearLayout emailHolder;
  public final NetflixTextView emailInlineError;
  public final NetflixTextButton loginActionBtn;
  public final NetflixTextButton loginActionForgotPass;
  public final NetflixTextButton loginActionHelp;
  public final TextInputEditText loginEmail;
  public final TextInputEditText loginPassword;
  public final LinearLayout passwordHolder;
  public final NetflixTextView passwordInlineError;
  public final TextInputLayout passwordTextInputLayout;
  public final RecaptchaDisclaimer recaptchaDisclaimer;
  public final NetflixTextButton recaptchaDisclaimerCta;
  public final NetflixTextButton showPassword;
  public final TextInputLayout usernameTextInputLayout;

  /**
   * Arguments are stored in the order given and none is checked. Several share a type (two
   * TextInputEditText, two TextInputLayout, five NetflixTextButton, two LinearLayout, two
   * NetflixTextView), so swapping two of them still compiles and silently wires the wrong view to
   * that field. A null argument is stored as null too.
   */
  public LoginFormBinding(ConstraintLayout root, CountryFlagPicker countryPicker, LinearLayout emailHolder, NetflixTextView emailInlineError, NetflixTextButton loginActionBtn, NetflixTextButton loginActionForgotPass, NetflixTextButton loginActionHelp, TextInputEditText loginEmail, TextInputEditText loginPassword, LinearLayout passwordHolder, NetflixTextView passwordInlineError, TextInputLayout passwordTextInputLayout, RecaptchaDisclaimer recaptchaDisclaimer, NetflixTextButton recaptchaDisclaimerCta, NetflixTextButton showPassword, TextInputLayout usernameTextInputLayout) {
    this.root = root;
    this.countryPicker = countryPicker;
    this.emailHolder = emailHolder;
    this.emailInlineError = emailInlineError;
    this.loginActionBtn = loginActionBtn;
    this.loginActionForgotPass = loginActionForgotPass;
    this.loginActionHelp = loginActionHelp;
    this.loginEmail = loginEmail;
    this.loginPassword = loginPassword;
    this.passwordHolder = passwordHolder;
    this.passwordInlineError = passwordInlineError;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.recaptchaDisclaimer = recaptchaDisclaimer;
    this.recaptchaDisclaimerCta = recaptchaDisclaimerCta;
    this.showPassword = showPassword;
    this.usernameTextInputLayout = usernameTextInputLayout;
  }

  /**
   * Returns the same object as the public root field, so ViewBinding callers and readers of root
   * see one view.
   */
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
