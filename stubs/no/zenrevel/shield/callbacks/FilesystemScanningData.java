package no.zenrevel.shield.callbacks;

/** Stand-in for the app-shielding library's FilesystemScanningData (the library is not served): the values of one FILESYSTEM_SCANNING report. */
public class FilesystemScanningData extends CallbackData {
    public FilesystemScanningData(boolean suspiciousFileDetected, boolean suidOrSgidDetected, boolean suDetected) {
        super(CallbackType.FILESYSTEM_SCANNING);
        mCallbackDataElements.put(1, suspiciousFileDetected);
        mCallbackDataElements.put(2, suidOrSgidDetected);
        mCallbackDataElements.put(3, suDetected);
    }

    public boolean isSuspiciousFileDetected() {
        return getBoolean(1);
    }

    public boolean isSuidOrSgidDetected() {
        return getBoolean(2);
    }

    public boolean isSuDetected() {
        return getBoolean(3);
    }
}
