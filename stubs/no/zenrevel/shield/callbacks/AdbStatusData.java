package no.zenrevel.shield.callbacks;

/** Stand-in for the app-shielding library's AdbStatusData (the library is not served): the values of one ADB_STATUS report. */
public class AdbStatusData extends CallbackData {
    public AdbStatusData(boolean adbActive) {
        super(CallbackType.ADB_STATUS);
        mCallbackDataElements.put(1, adbActive);
    }

    public boolean isAdbActive() {
        return getBoolean(1);
    }
}
