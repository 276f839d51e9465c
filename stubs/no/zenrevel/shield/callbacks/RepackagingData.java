package no.zenrevel.shield.callbacks;

/** Stand-in for the app-shielding library's RepackagingData (the library is not served): the values of one REPACKAGING report. */
public class RepackagingData extends CallbackData {
    public RepackagingData(boolean repackaged) {
        super(CallbackType.REPACKAGING);
        mCallbackDataElements.put(1, repackaged);
    }

    public boolean isRepackaged() {
        return getBoolean(1);
    }
}
