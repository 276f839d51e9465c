package no.zenrevel.shield.callbacks;

/** Stand-in for the app-shielding library's EmulatedInputData (the library is not served): the values of one EMULATED_INPUT report. */
public class EmulatedInputData extends CallbackData {
    public EmulatedInputData(boolean inputEmulated) {
        super(CallbackType.EMULATED_INPUT);
        mCallbackDataElements.put(1, inputEmulated);
    }

    public boolean isInputEmulated() {
        return getBoolean(1);
    }
}
