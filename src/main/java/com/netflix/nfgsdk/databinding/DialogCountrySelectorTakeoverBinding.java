/*
 * Inflates the country selector takeover layout and finds its recycler view and toolbar by id, so
 * callers get all three through one object. The one-argument inflate gives a detached view. The
 * three-argument form attaches it only when asked.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.netflix.nfgsdk.R;

/** View binding of layout/dialog_country_selector_takeover, written by hand (no generator runs here): the views that its callers read. */
public final class DialogCountrySelectorTakeoverBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final RecyclerView recyclerView;
  public final Toolbar toolbar;

  private DialogCountrySelectorTakeoverBinding(LinearLayout rootView) {
    this.rootView = rootView;
    // findViewById gives null when the layout lacks the id, and the field then holds null.
    this.recyclerView = rootView.findViewById(R.id.recycler_view);
    this.toolbar = rootView.findViewById(R.id.toolbar);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogCountrySelectorTakeoverBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCountrySelectorTakeoverBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the result is the layout's own
    // root, not the parent. addView then attaches it.
    View root = inflater.inflate(R.layout.dialog_country_selector_takeover, parent, false);
    if (attachToParent) parent.addView(root);
    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new DialogCountrySelectorTakeoverBinding((LinearLayout) root);
  }
}
