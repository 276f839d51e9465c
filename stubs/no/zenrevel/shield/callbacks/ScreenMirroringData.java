package no.zenrevel.shield.callbacks;

/** Stand-in for the app-shielding library's ScreenMirroringData (the library is not served): the values of one SCREEN_MIRRORING report. */
public class ScreenMirroringData extends CallbackData {
    public ScreenMirroringData(boolean screenMirroringDetected, boolean screenMirroringBlocked) {
        super(CallbackType.SCREEN_MIRRORING);
        mCallbackDataElements.put(1, screenMirroringDetected);
        mCallbackDataElements.put(2, screenMirroringBlocked);
    }

    public boolean isScreenMirroringDetected() {
        return getBoolean(1);
    }

    public boolean isScreenMirroringBlocked() {
        return getBoolean(2);
    }
}
