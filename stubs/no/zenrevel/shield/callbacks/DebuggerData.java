package no.zenrevel.shield.callbacks;

/** Stand-in for the app-shielding library's DebuggerData (the library is not served): the values of one DEBUGGER report. */
public class DebuggerData extends CallbackData {
    public DebuggerData(boolean runningUnderDebugger) {
        super(CallbackType.DEBUGGER);
        mCallbackDataElements.put(1, runningUnderDebugger);
    }

    public boolean isRunningUnderDebugger() {
        return getBoolean(1);
    }
}
