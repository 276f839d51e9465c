/*
 * Holds the views of the SDK error screen: a title, a message and two action buttons under a
 * ConstraintLayout root. It finds no views itself; whoever builds it passes them in, and getRoot
 * returns the root it was given.
 */
package e3;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;

/** View binding of layout/sdk_error_fragment, written by hand (no generator runs here): the views that its callers read. */
public final class SdkErrorFragmentBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final TextView messageTextView;
  public final NetflixTextButton primaryActionButton;
  public final NetflixTextButton secondaryActionButton;
  public final TextView titleTextView;

  /**
   * Stores each view as passed, one argument per field.
   */
  public SdkErrorFragmentBinding(ConstraintLayout root, TextView messageTextView, NetflixTextButton primaryActionButton, NetflixTextButton secondaryActionButton, TextView titleTextView) {
    this.root = root;
    this.messageTextView = messageTextView;
    this.primaryActionButton = primaryActionButton;
    this.secondaryActionButton = secondaryActionButton;
    this.titleTextView = titleTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
