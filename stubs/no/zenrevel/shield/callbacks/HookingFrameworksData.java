package no.zenrevel.shield.callbacks;

/** Stand-in for the app-shielding library's HookingFrameworksData (the library is not served): the values of one HOOKING_FRAMEWORKS report. */
public class HookingFrameworksData extends CallbackData {
    public HookingFrameworksData(boolean hookingFrameworksPresent) {
        super(CallbackType.HOOKING_FRAMEWORKS);
        mCallbackDataElements.put(1, hookingFrameworksPresent);
    }

    public boolean areHookingFrameworksPresent() {
        return getBoolean(1);
    }
}
