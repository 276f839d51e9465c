package no.zenrevel.shield.callbacks;

/** Stand-in for the app-shielding library's UntrustedSourceAppData (the library is not served): the values of one UNTRUSTED_SOURCE_APP report. */
public class UntrustedSourceAppData extends CallbackData {
    public UntrustedSourceAppData(boolean untrustedSourceAppPresent) {
        super(CallbackType.UNTRUSTED_SOURCE_APP);
        mCallbackDataElements.put(1, untrustedSourceAppPresent);
    }

    public boolean isUntrustedSourceAppPresent() {
        return getBoolean(1);
    }
}
