package no.zenrevel.shield.callbacks;

/** Stand-in for the app-shielding library's FilesystemWatchingData (the library is not served): the values of one FILESYSTEM_WATCHING report. */
public class FilesystemWatchingData extends CallbackData {
    public FilesystemWatchingData(boolean suidOrSgidDetected, boolean suDetected, String suspiciousFileName) {
        super(CallbackType.FILESYSTEM_WATCHING);
        mCallbackDataElements.put(1, suidOrSgidDetected);
        mCallbackDataElements.put(2, suDetected);
        mCallbackDataElements.put(3, suspiciousFileName);
    }

    public boolean isSuidOrSgidDetected() {
        return getBoolean(1);
    }

    public boolean isSuDetected() {
        return getBoolean(2);
    }

    public String getSuspiciousFileName() {
        return getString(3);
    }
}
