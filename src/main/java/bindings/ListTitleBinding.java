package bindings;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.netflix.mediaclient.ui.widget.NetflixTextView;

/** View binding of the list title, written by hand (no generator runs here): the views that its callers read. */
public final class ListTitleBinding implements ViewBinding {
  public final NetflixTextView root;
  public final NetflixTextView title;

  public ListTitleBinding(NetflixTextView root, NetflixTextView title) {
    this.root = root;
    this.title = title;
  }

  @Override
  public NetflixTextView getRoot() {
    return root;
  }
}
