package com.google.android.gms.recaptcha;

/** Stand-in for Play services' reCAPTCHA action (not served by any registry here): the action's name. */
public final class RecaptchaAction {
  private final String action;

  public RecaptchaAction(String action) { this.action = action; }

  @Override public String toString() { return action; }
}
