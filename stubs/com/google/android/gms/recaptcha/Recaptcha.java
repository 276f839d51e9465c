package com.google.android.gms.recaptcha;

import android.app.Activity;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Play services' reCAPTCHA (not served by any registry here; a sign-in service): its client grants
 * nothing, each request fails.
 */
public final class Recaptcha {
  private Recaptcha() {}

  public static RecaptchaClient getClient(Activity activity) { return new RecaptchaClient(); }

  public static final class RecaptchaClient {
    private static Exception unavailable() { return new IllegalStateException("reCAPTCHA is not available"); }

    public Task<RecaptchaHandle> init(String siteKey) { return Task.forException(unavailable()); }

    public Task<RecaptchaResultData> execute(RecaptchaHandle handle, RecaptchaAction action) { return Task.forException(unavailable()); }

    public Task<Boolean> close(RecaptchaHandle handle) { return Task.forResult(true); }
  }
}
