package databinding;

import android.view.View;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/** View binding of layout/profiles_gate_layout, written by hand (no generator runs here): the views that its callers read. */
public final class ProfilesGateBinding implements ViewBinding {
  public final NestedScrollView root;
  public final ConstraintLayout constraintLayoutRoot;
  public final Flow profilesFlow;

  public ProfilesGateBinding(NestedScrollView root, ConstraintLayout constraintLayoutRoot, Flow profilesFlow) {
    this.root = root;
    this.constraintLayoutRoot = constraintLayoutRoot;
    this.profilesFlow = profilesFlow;
  }

  @Override
  public NestedScrollView getRoot() {
    return root;
  }
}
