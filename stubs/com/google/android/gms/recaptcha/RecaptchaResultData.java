package com.google.android.gms.recaptcha;

/** Stand-in for Play services' reCAPTCHA result (not served by any registry here): the token it carries. */
public final class RecaptchaResultData {
  private final String tokenResult;

  public RecaptchaResultData(String tokenResult) { this.tokenResult = tokenResult; }

  public String getTokenResult() { return tokenResult; }
}
