/*
 * Builds the compact logging envelope: a snapshot of current context states keyed by instance id,
 * plus a list of ReverseDelta entries, turned into one JSON object. The constructor copies both
 * inputs. toJSONObject writes the format name, the literal 2 under versionKey, a timestamp, a
 * states object, and a deltas array that each ReverseDelta appends itself to. The static keys and
 * log messages come from decodeString, which ReverseDelta also uses.
 */
package com.netflix.cl.model.envelope;

import com.netflix.cl.Platform;
import com.netflix.cl.model.ContextType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CompactConsolidatedLoggingEnvelope
        implements LoggingEnvelope {
    /**
     * Sorted by instance id, so serialization walks the states in ascending id order; the wrapper
     * makes each single map call synchronized.
     */
    private SortedMap<Long, ContextType> currentState = Collections
            .synchronizedSortedMap(new TreeMap<>());
    private List<ReverseDelta> snapshosts;

    /**
     * Neither argument may be null, since size() is called on each before copying.
     */
    public CompactConsolidatedLoggingEnvelope(Map<Long, ContextType> state,
            List<ReverseDelta> snapshots) {
        Platform.getLocalLogger().debug(statesDebugMessage, state.size());
        // Copies the entries, so later changes to the caller's map do not reach this envelope,
        // while the ContextType objects themselves stay shared.
        this.currentState.putAll(state);
        Platform.getLocalLogger().debug(snapshotsDebugMessage, snapshots.size());
        // The snapshots likewise go into a fresh list; the ReverseDelta objects in it are still
        // the caller's.
        this.snapshosts = new ArrayList<>();
        this.snapshosts.addAll(snapshots);
    }

    static String formatName;
    static String statesKey;
    static String stateLogPrefix;
    static String deltasKey;
    static String formatKey;
    static String snapshotsDebugMessage;
    static String statesDebugMessage;
    static String versionKey;
    static String timestampKey;

    public static char[] keyTable;
    static {
        initStrings(false);
    }

    // Decodes a string by XOR-ing it with a key table built on first use
    public static String decodeString(String str) {
        if(keyTable == null) {
            keyTable = new char[32767];
            int current = 3;
            for (int i = 0; i < 32767; i++) {
                current = (current + (current ^ i) + 56) % 63;
                keyTable[i] = (char) current;
            }
        }
        char[] result = new char[str.length()];
        char[] arr = str.toCharArray();
        for (int i = 0; i < str.length(); i++) {
            result[i] += arr[i] ^ keyTable[i];
        }
        return new String(result);
    }

    public static void initStrings(boolean second) {
        if(second == true)
            initStrings(false);

        formatName = decodeString("");
        statesKey = decodeString("");
        stateLogPrefix = decodeString("");
        deltasKey = decodeString("");
        formatKey = decodeString("");
        snapshotsDebugMessage = decodeString("");
        statesDebugMessage = decodeString("");
        versionKey = decodeString("");
        timestampKey = decodeString("");
    }

    @Override
    public int getNumberOfEvents() {
        // Counts deltas, not states, so an envelope with several states and no deltas reports
        // zero.
        return snapshosts.size();
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject root = new JSONObject();
        root.put(formatKey, formatName);
        root.put(versionKey,
                2);

        // Taken at serialization time rather than construction, so two calls on the same envelope
        // can give different timestamps.
        long now = Platform.getCurrentTimeInMs();
        root.put(timestampKey, now);

        JSONObject stateSummary = new JSONObject();
        root.put(statesKey, stateSummary);
        // Each state becomes a member named by the decimal id; for example, id 42 is written under
        // the name 42 with that ContextType's JSON as its value.
        for (Long instanceId : currentState.keySet()) {
            Platform.getLocalLogger().debug(stateLogPrefix + instanceId);
            stateSummary.put(instanceId.toString(),
                    currentState.get(instanceId).toJSONObject());
        }

        JSONArray diffArray = new JSONArray();
        root.put(deltasKey, diffArray);
        for (ReverseDelta snapshot : snapshosts) {
            // Each delta appends one nested array, so three snapshots yield a deltas array holding
            // three arrays, in list order.
            snapshot.addItself(diffArray);
        }
        return root;
    }
}
