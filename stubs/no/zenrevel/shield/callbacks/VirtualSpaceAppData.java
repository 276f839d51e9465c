package no.zenrevel.shield.callbacks;

/** Stand-in for the app-shielding library's VirtualSpaceAppData (the library is not served): the values of one VIRTUAL_SPACE_APP report. */
public class VirtualSpaceAppData extends CallbackData {
    public VirtualSpaceAppData(boolean appInVirtualSpace, String virtualSpaceAppPackageName) {
        super(CallbackType.VIRTUAL_SPACE_APP);
        mCallbackDataElements.put(1, appInVirtualSpace);
        mCallbackDataElements.put(2, virtualSpaceAppPackageName);
    }

    public boolean isAppInVirtualSpace() {
        return getBoolean(1);
    }

    public String getVirtualSpaceAppPackageName() {
        return getString(2);
    }
}
