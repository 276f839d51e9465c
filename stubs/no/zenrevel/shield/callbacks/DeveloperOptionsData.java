package no.zenrevel.shield.callbacks;

/** Stand-in for the app-shielding library's DeveloperOptionsData (the library is not served): the values of one DEVELOPER_OPTIONS report. */
public class DeveloperOptionsData extends CallbackData {
    public DeveloperOptionsData(boolean developerOptionsEnabled) {
        super(CallbackType.DEVELOPER_OPTIONS);
        mCallbackDataElements.put(1, developerOptionsEnabled);
    }

    public boolean isDeveloperOptionsEnabled() {
        return getBoolean(1);
    }
}
