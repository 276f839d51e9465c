/*
 * Holds the views of the achievements screen so callers reach them without lookups. The caller
 * builds it with views it has already found, and it only stores them. The root scroll view serves
 * as the binding's root.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import bindings.ListTitleBinding;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;

/** View binding of layout/achievements_fragment, written by hand (no generator runs here): the views that its callers read. */
public final class AchievementsFragmentBinding implements ViewBinding {
  public final NestedScrollView root;
  public final NetflixTextView achievementCount;
  @Nullable public final EpoxyRecyclerView allAchievementsRecyclerView;
  public final NetflixImageView backButton;
  @Nullable public final ListTitleBinding listTitleLocked;
  @Nullable public final ListTitleBinding listTitleUnlocked;
  @Nullable public final EpoxyRecyclerView lockedAchievementsRecyclerView;
  @Nullable public final LinearLayout offlineGroup;
  @Nullable public final FrameLayout sublistTitlesContainer;
  @Nullable public final EpoxyRecyclerView unlockedAchievementsRecyclerView;

  /**
   * Takes every view in field order with no checks, so a null passed for an unannotated field is
   * stored as is.
   */
  public AchievementsFragmentBinding(NestedScrollView root, NetflixTextView achievementCount, EpoxyRecyclerView allAchievementsRecyclerView, NetflixImageView backButton, ListTitleBinding listTitleLocked, ListTitleBinding listTitleUnlocked, EpoxyRecyclerView lockedAchievementsRecyclerView, LinearLayout offlineGroup, FrameLayout sublistTitlesContainer, EpoxyRecyclerView unlockedAchievementsRecyclerView) {
    this.root = root;
    this.achievementCount = achievementCount;
    this.allAchievementsRecyclerView = allAchievementsRecyclerView;
    this.backButton = backButton;
    this.listTitleLocked = listTitleLocked;
    this.listTitleUnlocked = listTitleUnlocked;
    this.lockedAchievementsRecyclerView = lockedAchievementsRecyclerView;
    this.offlineGroup = offlineGroup;
    this.sublistTitlesContainer = sublistTitlesContainer;
    this.unlockedAchievementsRecyclerView = unlockedAchievementsRecyclerView;
  }

  /**
   * Returns the scroll view that encloses the whole screen.
   */
  @Override
  public NestedScrollView getRoot() {
    return root;
  }
}
