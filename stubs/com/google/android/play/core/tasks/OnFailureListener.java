package com.google.android.play.core.tasks;

/** Stand-in for the app store library's failure listener (not served by any registry here). */
public interface OnFailureListener {
  void onFailure(Exception exception);
}
