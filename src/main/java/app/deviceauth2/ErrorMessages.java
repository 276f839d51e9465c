/*
 * Supplies one message string set at class load; getMessage(1) returns it, and any other version
 * raises a NullPointerException because throwing null produces one.
 */
package app.deviceauth2;

public abstract class ErrorMessages {
    static {
        initStrings(false);
    }

    public static String getMessage(int version) {
        if(version != 1) {
            throw null;
        } else {
            return message;
        }
    }

    public static void initStrings(boolean repeat) {
        if(repeat) {
            initStrings(false);
        }

        message = PeriodicScheduler.decryptString("");
    }

    static String message;
}
