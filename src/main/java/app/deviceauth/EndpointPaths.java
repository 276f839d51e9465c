/*
 * Holds four path strings set by DeviceIdLoadTask.decryptString in the static initializer. pathFor
 * maps 1, 2 and 3 to the primary, secondary and tertiary paths and sends every other index to the
 * default path. A true argument to initPaths just repeats the assignments.
 */
package app.deviceauth;

public abstract class EndpointPaths {
    static String defaultPath;
    static String primaryPath;
    static String secondaryPath;
    static String tertiaryPath;

    static {
        initPaths(false);
    }

    public static void initPaths(boolean reset) {
        if (reset) {
            initPaths(false);
        }
        tertiaryPath = DeviceIdLoadTask.decryptString("");
        primaryPath = DeviceIdLoadTask.decryptString("");
        defaultPath = DeviceIdLoadTask.decryptString("");
        secondaryPath = DeviceIdLoadTask.decryptString("");
    }

    public static String pathFor(int index) {
        switch (index) {
            case 1: return primaryPath;
            case 2: return secondaryPath;
            case 3: return tertiaryPath;
            default: return defaultPath;
        }
    }
}
