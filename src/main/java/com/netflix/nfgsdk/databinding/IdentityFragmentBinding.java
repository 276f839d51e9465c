/*
 * Groups the views of the handle screen: the input field and its layout, counter, helper text,
 * title and description, creation, suggestion and learn-more buttons, toolbar and two progress
 * bars. Callers construct it with views already found, and it only stores them, exposing the
 * scroll view as the binding's root.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;

/** View binding of layout/identity_fragment, written by hand (no generator runs here): the views that its callers read. */
public final class IdentityFragmentBinding implements ViewBinding {
  public final NestedScrollView root;
  public final NetflixTextButton handleCreationButton;
  public final NetflixTextView handleDesc;
  public final LinearLayout handleEntryContainer;
  public final NetflixTextView handleHelperText;
  public final TextInputEditText handleInputField;
  public final NetflixTextView handleTextCounter;
  public final TextInputLayout handleTextInputLayout;
  public final NetflixTextView handleTitle;
  public final Toolbar handleToolbar;
  public final NetflixTextButton learnMoreButton;
  public final ProgressBar loadingIndicator;
  @Nullable public final ProgressBar loadingView;
  public final AppCompatImageButton suggestHandleButton;

  /**
   * Takes every view in field order and checks none, so a null passed for an unannotated field is
   * stored as is.
   */
  public IdentityFragmentBinding(NestedScrollView root, NetflixTextButton handleCreationButton, NetflixTextView handleDesc, LinearLayout handleEntryContainer, NetflixTextView handleHelperText, TextInputEditText handleInputField, NetflixTextView handleTextCounter, TextInputLayout handleTextInputLayout, NetflixTextView handleTitle, Toolbar handleToolbar, NetflixTextButton learnMoreButton, ProgressBar loadingIndicator, ProgressBar loadingView, AppCompatImageButton suggestHandleButton) {
    this.root = root;
    this.handleCreationButton = handleCreationButton;
    this.handleDesc = handleDesc;
    this.handleEntryContainer = handleEntryContainer;
    this.handleHelperText = handleHelperText;
    this.handleInputField = handleInputField;
    this.handleTextCounter = handleTextCounter;
    this.handleTextInputLayout = handleTextInputLayout;
    this.handleTitle = handleTitle;
    this.handleToolbar = handleToolbar;
    this.learnMoreButton = learnMoreButton;
    this.loadingIndicator = loadingIndicator;
    this.loadingView = loadingView;
    this.suggestHandleButton = suggestHandleButton;
  }

  /**
   * Returns the scroll view that encloses the whole screen.
   */
  @Override
  public NestedScrollView getRoot() {
    return root;
  }
}
