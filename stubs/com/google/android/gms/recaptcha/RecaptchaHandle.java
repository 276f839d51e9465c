package com.google.android.gms.recaptcha;

/** Stand-in for Play services' reCAPTCHA handle (not served by any registry here). */
public final class RecaptchaHandle {}
