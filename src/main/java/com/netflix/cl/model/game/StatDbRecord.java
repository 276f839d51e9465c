/*
 * A stats database row as loggable data: a sequence string, the stat item, the stat name and a
 * version, written under keys that initKeys sets at class load.
 */
package com.netflix.cl.model.game;

import com.netflix.cl.model.Data;
import com.netflix.cl.model.event.discrete.game.PlayerStateEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A row of the local stats database, as SummarizeStatDB reports it.
 */
public class StatDbRecord extends Data {
    private final String sequence;
    private final StatItem item;
    private final String statName;
    /**
     * Boxed so the version can be absent: null leaves the key out, while 0 is written.
     */
    private final Integer version;

    static String sequenceKey;
    static String itemKey;
    static String statNameKey;
    static String versionKey;

    static {
        initKeys(false);
    }

    public StatDbRecord(String sequence, StatItem item, String statName, Integer version) {
        this.sequence = sequence;
        this.item = item;
        this.statName = statName;
        this.version = version;
    }

    public static void initKeys(boolean reinit) {
        if (reinit) {
            initKeys(false);
        }
        sequenceKey = PlayerStateEvent.decodeString("");
        itemKey = PlayerStateEvent.decodeString("");
        statNameKey = PlayerStateEvent.decodeString("");
        versionKey = PlayerStateEvent.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, sequenceKey, sequence);
        // ExtCLUtils uses the item's own toJSONObject if StatItem is a JsonSerializer. If that
        // throws a JSONException, only this field is dropped and the rest of the row is still
        // written.
        ExtCLUtils.addObjectToJson(json, itemKey, item);
        ExtCLUtils.addStringToJson(json, statNameKey, statName);
        ExtCLUtils.addObjectToJson(json, versionKey, version);
        return json;
    }
}
