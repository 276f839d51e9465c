/*
 * Holds three path strings decoded through DeviceIdLoadTask.decryptString when the class loads.
 * pathFor returns the primary path for 1 and the secondary for 2, and sends any other index,
 * including 0 and negatives, to the default path.
 */
package app.deviceauth;

public abstract class ApiPaths {
    static String defaultPath;
    static String primaryPath;
    static String secondaryPath;

    static {
        initPaths(false);
    }

    public static void initPaths(boolean reset) {
        if (reset) {
            initPaths(false);
        }
        defaultPath = DeviceIdLoadTask.decryptString("");
        secondaryPath = DeviceIdLoadTask.decryptString("");
        primaryPath = DeviceIdLoadTask.decryptString("");
    }

    public static String pathFor(int index) {
        switch (index) {
            case 1: return primaryPath;
            case 2: return secondaryPath;
            default: return defaultPath;
        }
    }
}
