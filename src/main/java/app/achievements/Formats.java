package app.achievements;

import achievements.reporting.ErrorReporterProvider;

import com.netflix.cl.model.game.AchievementActionType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import util.text.XorCodec;

/**
 * Provides shared formatter instances.
 */
public abstract class Formats {
    public static final FormatsCompanion companion = new FormatsCompanion(null);
    /**
     * The shared date formatter.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat(AchievementSync.decryptString(""), Locale.US);

    /**
     * Whether the current profile has achievements (AchievementSync sets it; the menus read it).
     */
    public static final XorCodec database = new XorCodec();

    public static XorCodec getDatabase() {
        return database;
    }

    /**
     * The time of a server date in milliseconds, or 0 when it can't be read; the failure is reported.
     */
    public static long parse(String text, AchievementActionType actionType, String achievementId, ErrorReporterProvider reporter) {
        try {
            synchronized (dateFormat) {
                return dateFormat.parse(text).getTime();
            }
        } catch (ParseException e) {
            reporter.report(AchievementStatus.ERROR, actionType, achievementId, e);
            return 0L;
        }
    }

    /**
     * The current time as the server's dates are written.
     */
    public static String current() {
        synchronized (dateFormat) {
            return dateFormat.format(new Date());
        }
    }
}
