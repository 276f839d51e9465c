package com.google.android.gms.tasks;

/**
 * Stand-in for Play services' task (not served by any registry here): a result that is already there, or the
 * exception that stopped it. Listeners are called at once.
 */
public final class Task<T> {
  public interface OnSuccessListener<T> { void onSuccess(T result); }
  public interface OnFailureListener { void onFailure(Exception e); }

  private final T result;
  private final Exception exception;

  private Task(T result, Exception exception) {
    this.result = result;
    this.exception = exception;
  }

  public static <T> Task<T> forResult(T result) { return new Task<>(result, null); }

  public static <T> Task<T> forException(Exception exception) { return new Task<>(null, exception); }

  public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
    if (exception == null) listener.onSuccess(result);
    return this;
  }

  public Task<T> addOnFailureListener(OnFailureListener listener) {
    if (exception != null) listener.onFailure(exception);
    return this;
  }
}
