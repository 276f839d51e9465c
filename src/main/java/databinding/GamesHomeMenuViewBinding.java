/*
 * Inflates layout/games_home_menu_view and looks up the avatar and welcome text by id once, at
 * construction. container and rootView hold the same ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.netflix.nfgsdk.R;

/** View binding of layout/games_home_menu_view, written by hand (no generator runs here): the views that its callers read. */
public final class GamesHomeMenuViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final ConstraintLayout container;
  public final ImageView avatar;
  public final TextView welcomeText;

  private GamesHomeMenuViewBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
    this.container = rootView;
    // findViewById returns null when the inflated layout lacks that id, and the field then stays
    // null.
    this.avatar = rootView.findViewById(R.id.avatar);
    this.welcomeText = rootView.findViewById(R.id.welcome_text);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GamesHomeMenuViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GamesHomeMenuViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so a non-null parent only supplies the layout
    // params, and it is added by hand when asked. With attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.games_home_menu_view, parent, false);
    if (attachToParent) parent.addView(root);
    return new GamesHomeMenuViewBinding((ConstraintLayout) root);
  }
}
