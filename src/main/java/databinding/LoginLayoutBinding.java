package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.netflix.mediaclient.ui.widget.NetflixTextView;

/** View binding of layout/login_layout, written by hand (no generator runs here): the views that its callers read. */
public final class LoginLayoutBinding implements ViewBinding {
  public final FrameLayout root;
  public final LoginFormBinding loginForm;
  public final LinearLayout loginStatusGroup;
  public final NetflixTextView loginStatusMessage;

  public LoginLayoutBinding(FrameLayout root, LoginFormBinding loginForm, LinearLayout loginStatusGroup, NetflixTextView loginStatusMessage) {
    this.root = root;
    this.loginForm = loginForm;
    this.loginStatusGroup = loginStatusGroup;
    this.loginStatusMessage = loginStatusMessage;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }
}
