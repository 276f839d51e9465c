/*
 * Holds the pin dialog's views, all handed in by whoever builds it. Nothing here inflates a layout
 * or looks up a view, so each field is exactly what the constructor was given.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.netflix.mediaclient.ui.widget.NetflixTextView;

/** View binding of layout/pin_dialog, written by hand (no generator runs here): the views that its callers read. */
public final class AgentContainer implements ViewBinding {
  public final ConstraintLayout root;
  public final ProgressBar progressBar;
  public final NetflixTextView forgot;
  public final ImageView errorIcon;
  public final EditText pinInput;
  public final NetflixTextView message;

  public AgentContainer(ConstraintLayout root, ProgressBar progressBar, NetflixTextView forgot, ImageView errorIcon, EditText pinInput, NetflixTextView message) {
    this.root = root;
    this.progressBar = progressBar;
    this.forgot = forgot;
    this.errorIcon = errorIcon;
    this.pinInput = pinInput;
    this.message = message;
  }

  /**
   * ViewBinding callers use this as the view to show. It is the same object as the public root
   * field.
   */
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
