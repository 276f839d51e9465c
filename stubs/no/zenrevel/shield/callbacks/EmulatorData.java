package no.zenrevel.shield.callbacks;

/** Stand-in for the app-shielding library's EmulatorData (the library is not served): the values of one EMULATOR report. */
public class EmulatorData extends CallbackData {
    public EmulatorData(boolean runningOnEmulator) {
        super(CallbackType.EMULATOR);
        mCallbackDataElements.put(1, runningOnEmulator);
    }

    public boolean isRunningOnEmulator() {
        return getBoolean(1);
    }
}
