/*
 * Stores the offending activity, task affinity and top-activity intent data for a task hijacking
 * callback in the inherited element map under fixed integer keys. Each getter reads its value back
 * under the same key. decodeString applies the same XOR scheme as CmacEngine's decoder but with
 * its own table.
 */
package no.zenrevel.shield.callbacks;

import android.content.ComponentName;

/**
 * Contains data for TaskHijacking callback.
 */
public class TaskHijackingData extends CallbackData {

    public static char[] decodeTable;

    /**
     * Create a new object with data for a TaskHijacking callback.
     */
    public TaskHijackingData(ComponentName offendingAppActivity, String offendingTaskAffinity, String offendingTaskTopActivityIntentData) {
        super(CallbackType.TASK_HIJACKING);
        mCallbackDataElements.put(12289, offendingAppActivity);
        mCallbackDataElements.put(12290, offendingTaskAffinity);
        mCallbackDataElements.put(12291, offendingTaskTopActivityIntentData);
    }

    /**
     * The stored value is cast here, so the constructor's key must keep holding a ComponentName.
     */
    public ComponentName getOffendingAppActivity() {
        return (ComponentName) mCallbackDataElements.get(12289);
    }

    public String getOffendingTaskAffinity() {
        return getString(12290);
    }

    public String getIntentData() {
        return getString(12291);
    }


    // Decodes a string XOR-ed with a generated key table.
    public static String decodeString(String input) {
        if (decodeTable == null) {
            decodeTable = new char[32767];
            int state = 3;

            for (int index = 0; index < '\u7fff'; ++index) {
                // This table differs from CmacEngine's only by the added constant 35, and its
                // entries stay within 0 to 62.
                state = (state + (state ^ index) + 35) % 63;
                decodeTable[index] = (char) state;
            }
        }

        char[] decoded = new char[input.length()];
        char[] chars = input.toCharArray();

        for (int i = 0; i < input.length(); ++i) {
            decoded[i] += (char) (chars[i] ^ decodeTable[i]);
        }

        return new String(decoded);
    }
}
