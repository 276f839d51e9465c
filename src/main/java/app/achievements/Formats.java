package app.achievements;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Provides shared formatter instances.
 */
public abstract class Formats {
    public static final FormatsCompanion companion = new FormatsCompanion(null);
    /**
     * The shared date formatter.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat(AchievementSync.decryptString(""), Locale.US);
}
