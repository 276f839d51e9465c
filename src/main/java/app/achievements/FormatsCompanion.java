package app.achievements;

/** The companion instance that Formats keeps. */
public final class FormatsCompanion {
    public FormatsCompanion(Object marker) {
    }
}
