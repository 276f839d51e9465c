package com.google.android.play.core.tasks;

/** Stand-in for the app store library's completion listener (not served by any registry here). */
public interface OnCompleteListener<T> {
  void onComplete(Task<T> task);
}
