package no.zenrevel.shield.callbacks;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the app-shielding library's CallbackData (the library is not served): a report's kind and its values by key. */
public abstract class CallbackData {
    protected final Map<Integer, Object> mCallbackDataElements = new HashMap<>();
    private final CallbackType callbackType;

    protected CallbackData(CallbackType callbackType) {
        this.callbackType = callbackType;
    }

    public CallbackType getCallbackType() {
        return callbackType;
    }

    protected String getString(int key) {
        return (String) mCallbackDataElements.get(key);
    }

    protected boolean getBoolean(int key) {
        return Boolean.TRUE.equals(mCallbackDataElements.get(key));
    }
}
