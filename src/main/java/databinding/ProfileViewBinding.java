/*
 * Binds the views of the profile_view layout, whose root is a LinearLayout. Each inflate inflates
 * the layout, adds it to a parent if asked, and the private constructor looks up the six child
 * views once by id, so callers read them as fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/** View binding of layout/profile_view, written by hand (no generator runs here): the views that its callers read. */
public final class ProfileViewBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final NetflixImageView avatar;
  public final NetflixImageView pinLock;
  public final NetflixTextView profileHandle;
  public final LinearLayout profileHandleContainer;
  public final NetflixImageView profileHandleIcon;
  public final NetflixTextView profileName;

  /**
   * All lookups run once here, under the same root that getRoot returns.
   */
  private ProfileViewBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.avatar = rootView.findViewById(R.id.avatar);
    this.pinLock = rootView.findViewById(R.id.pin_lock);
    this.profileHandle = rootView.findViewById(R.id.profile_handle);
    this.profileHandleContainer = rootView.findViewById(R.id.profile_handle_container);
    this.profileHandleIcon = rootView.findViewById(R.id.profile_handle_icon);
    this.profileName = rootView.findViewById(R.id.profile_name);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root gets no layout params from a parent.
   */
  public static ProfileViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached, with parent only supplying layout params. It is added by
   * addView when attachToParent is set, so the binding holds the same root view either way.
   */
  public static ProfileViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_view, parent, false);
    if (attachToParent) parent.addView(root);
    return new ProfileViewBinding((LinearLayout) root);
  }
}
