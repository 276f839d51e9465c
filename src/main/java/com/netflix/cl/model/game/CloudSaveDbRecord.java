/*
 * One cloud save slot record as loggable data. The constructor keeps six values, and toJSONObject
 * writes them on top of what Data already produces, using keys that initKeys sets when the class
 * loads.
 */
package com.netflix.cl.model.game;

import com.netflix.cl.model.Data;
import com.netflix.cl.model.event.discrete.game.PlayerStateEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A slot of the local cloud save database, as SummarizeZenvaDexDB reports it.
 */
public class CloudSaveDbRecord extends Data {
    private final String etag;
    /**
     * Boxed as Double, so a missing size is left out of the JSON instead of being written as 0.
     */
    private final Double payloadSize;
    /**
     * Written through ExtCLUtils as the constant's name; for example, SlotStatus.conflict becomes
     * the string "conflict".
     */
    private final SlotStatus status;
    private final String slotName;
    private final String checksum;
    private final String slotKey;

    static String etagKey;
    static String payloadSizeKey;
    static String statusKey;
    static String slotNameKey;
    static String checksumKey;
    static String slotKeyKey;

    static {
        initKeys(false);
    }

    public CloudSaveDbRecord(String etag, Double payloadSize, SlotStatus status, String slotName, String checksum, String slotKey) {
        this.etag = etag;
        this.payloadSize = payloadSize;
        this.status = status;
        this.slotName = slotName;
        this.checksum = checksum;
        this.slotKey = slotKey;
    }

    /**
     * Calling with true first runs the false pass, then assigns all six keys again.
     */
    public static void initKeys(boolean reinit) {
        if (reinit) {
            initKeys(false);
        }
        etagKey = PlayerStateEvent.decodeString("");
        payloadSizeKey = PlayerStateEvent.decodeString("");
        statusKey = PlayerStateEvent.decodeString("");
        slotNameKey = PlayerStateEvent.decodeString("");
        checksumKey = PlayerStateEvent.decodeString("");
        slotKeyKey = PlayerStateEvent.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, etagKey, etag);
        ExtCLUtils.addObjectToJson(json, payloadSizeKey, payloadSize);
        // A null status omits the key, so an absent status means the caller passed null, not one
        // of the three named values.
        ExtCLUtils.addObjectToJson(json, statusKey, status);
        ExtCLUtils.addStringToJson(json, slotNameKey, slotName);
        ExtCLUtils.addStringToJson(json, checksumKey, checksum);
        ExtCLUtils.addStringToJson(json, slotKeyKey, slotKey);
        return json;
    }
}
