package com.google.android.play.core.tasks;

/** Stand-in for the app store library's success listener (not served by any registry here). */
public interface OnSuccessListener<T> {
  void onSuccess(T result);
}
