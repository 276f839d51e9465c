package i18n.format;

import android.icu.text.MessageFormat;

import com.netflix.mediaclient.Log;

import java.util.LinkedHashMap;
import java.util.MissingResourceException;

import kotlin.Result;
import kotlin.ResultKt;

public final class MessageFormatter {
    public static final PhraseFormatter companion = new PhraseFormatter(null);
    public static final PhraseFormatter TEMP_VERBOSE_I18N = companion;
    public static MessageFormatter instance;
    public final String pattern;
    public final MessageFormat formatter;

    /**
     * Named arguments in the order they were added.
     */
    public final LinkedHashMap arguments;

    static  {
        instance = new MessageFormatter(PhraseFormatter.decode(""));
    }

    public MessageFormatter(String pattern) {
        this.pattern = pattern;
        formatter = new MessageFormat(pattern);
        arguments = new LinkedHashMap();
    }


    /**
     * Formats the pattern with the current arguments. On failure the error is logged and the
     * unformatted pattern is returned, except for an IllegalArgumentException or a
     * MissingResourceException, which is rethrown.
     *
     * @return string formatting of this phrase
     */
    public final String format() {
        try {
            Object result;
            try {
                Result.Companion resultCompanion = Result.Companion;
                result = formatter.format(arguments);
            } catch (Throwable e) {
                Result.Companion resultCompanion = Result.Companion;
                result = e;
            }
            Throwable error = result instanceof Throwable ? (Throwable) result : null;
            if (error != null) {
                String message = "Failed to string string:\n                                unformattedString = " + pattern
                        + "\n                                args = " + arguments;
                Log.log(PhraseFormatter.decode(""), message);
                if (error instanceof IllegalArgumentException || error instanceof MissingResourceException) {
                    throw error;
                }
                result = pattern;
            }
            return (String) result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final String toString() {
        return format();
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
