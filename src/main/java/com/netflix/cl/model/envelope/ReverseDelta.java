/*
 * Collects the operations of one delta and writes them as a single nested JSON array. add skips
 * null and is synchronized. addItself appends a new array to the caller's array and fills it with
 * the SimpleOperation entries. For any other kind of operation it logs the class name instead of
 * writing it.
 */
package com.netflix.cl.model.envelope;

import com.netflix.cl.Platform;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ReverseDelta {
    private List<Operation> operations;

    public ReverseDelta() {
        // A LinkedList keeps insertion order, which is the order in which operations are written.
        operations = new LinkedList<Operation>();
    }

    public synchronized void add(Operation operation) {
        if (operation == null) {
            return;
        }
        operations.add(operation);
    }

    static String errorMessage;

    static {
        initStrings(false);
    }

    public static void initStrings(boolean second) {
        if (second == true)
            initStrings(false);

        errorMessage = CompactConsolidatedLoggingEnvelope
                .decodeString("");
    }

    public JSONArray addItself(JSONArray arrayPointer) throws JSONException {
        JSONArray operationsArray = new JSONArray();
        // The inner array is attached before it is filled, so the caller's array holds it even if
        // a later put throws.
        arrayPointer.put(operationsArray);

        Operation operation;
        for (Iterator<Operation> iterator = operations.iterator(); iterator
                .hasNext();) {
            operation = iterator.next();
            if (operation instanceof SimpleOperation) {
                ((SimpleOperation) operation).addItself(operationsArray);
            } else {
                Platform.getLocalLogger().error(errorMessage, operation.getClass().getSimpleName());
            }
        }

        // Returns the outer array it was given, not the inner one it created.
        return arrayPointer;
    }
}
