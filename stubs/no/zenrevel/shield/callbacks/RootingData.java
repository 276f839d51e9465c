package no.zenrevel.shield.callbacks;

/** Stand-in for the app-shielding library's RootingData (the library is not served): the values of one ROOTING report. */
public class RootingData extends CallbackData {
    public RootingData(boolean deviceCertainlyRooted, int rootingProbability) {
        super(CallbackType.ROOTING);
        mCallbackDataElements.put(1, deviceCertainlyRooted);
        mCallbackDataElements.put(2, rootingProbability);
    }

    public boolean isDeviceCertainlyRooted() {
        return getBoolean(1);
    }

    public int getRootingProbability() {
        return (Integer) mCallbackDataElements.get(2);
    }
}
