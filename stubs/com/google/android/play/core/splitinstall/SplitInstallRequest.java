package com.google.android.play.core.splitinstall;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Stand-in for the app store's split install request (not served by any registry here): the languages asked for. */
public final class SplitInstallRequest {
  private final List<Locale> languages;

  private SplitInstallRequest(List<Locale> languages) {
    this.languages = languages;
  }

  public List<Locale> getLanguages() { return languages; }

  public static Builder newBuilder() { return new Builder(); }

  public static final class Builder {
    private final List<Locale> languages = new ArrayList<>();

    public Builder addLanguage(Locale language) {
      languages.add(language);
      return this;
    }

    public SplitInstallRequest build() { return new SplitInstallRequest(new ArrayList<>(languages)); }
  }
}
