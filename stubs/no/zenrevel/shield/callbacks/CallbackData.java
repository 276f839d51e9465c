package no.zenrevel.shield.callbacks;

import java.util.HashMap;

/**
 * Stand-in for the app-protection library's callback data (outside code that no registry serves): the kind of
 * callback and its elements by id.
 */
public class CallbackData {
    protected final HashMap<Integer, Object> mCallbackDataElements = new HashMap<>();
    private final CallbackType callbackType;

    public CallbackData(CallbackType callbackType) { this.callbackType = callbackType; }

    public CallbackType getCallbackType() { return callbackType; }

    protected String getString(int id) { return (String) mCallbackDataElements.get(id); }
}
