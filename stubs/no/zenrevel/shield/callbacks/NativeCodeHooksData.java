package no.zenrevel.shield.callbacks;

/** Stand-in for the app-shielding library's NativeCodeHooksData (the library is not served): the values of one NATIVE_CODE_HOOKS report. */
public class NativeCodeHooksData extends CallbackData {
    public NativeCodeHooksData(boolean nativeCodeHooksPresent) {
        super(CallbackType.NATIVE_CODE_HOOKS);
        mCallbackDataElements.put(1, nativeCodeHooksPresent);
    }

    public boolean areNativeCodeHooksPresent() {
        return getBoolean(1);
    }
}
