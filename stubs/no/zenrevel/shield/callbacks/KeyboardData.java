package no.zenrevel.shield.callbacks;

/** Stand-in for the app-shielding library's KeyboardData (the library is not served): the values of one KEYBOARD report. */
public class KeyboardData extends CallbackData {
    public KeyboardData(boolean keyboardUntrusted, String keyboardPackageName) {
        super(CallbackType.KEYBOARD);
        mCallbackDataElements.put(1, keyboardUntrusted);
        mCallbackDataElements.put(2, keyboardPackageName);
    }

    public boolean isKeyboardUntrusted() {
        return getBoolean(1);
    }

    public String getKeyboardPackageName() {
        return getString(2);
    }
}
