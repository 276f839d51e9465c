/*
 * Achievement text lists carried as data: three parallel string arrays are kept as given and
 * written as JSON arrays under keys loaded when the class is initialized.
 */
package com.netflix.cl.model.game;

import com.netflix.cl.model.Data;
import com.netflix.cl.model.event.discrete.game.PlayerStateEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Summary of a game's achievements that achievement events carry.
 */
public class AchievementMetadata extends Data {
    /**
     * The arrays are stored by reference, not copied, so changes the caller makes to them later
     * show up in the output.
     */
    private final String[] hiddenDescriptions;
    private final String[] titles;
    private final String[] unlockedDescriptions;

    static String hiddenDescriptionsKey;
    static String titlesKey;
    static String unlockedDescriptionsKey;

    static {
        initKeys(false);
    }

    public AchievementMetadata(String[] hiddenDescriptions, String[] titles, String[] unlockedDescriptions) {
        this.hiddenDescriptions = hiddenDescriptions;
        this.titles = titles;
        this.unlockedDescriptions = unlockedDescriptions;
    }

    /**
     * With reinit true, the keys are set twice, with the false pass first.
     */
    public static void initKeys(boolean reinit) {
        if (reinit) {
            initKeys(false);
        }
        hiddenDescriptionsKey = PlayerStateEvent.decodeString("");
        titlesKey = PlayerStateEvent.decodeString("");
        unlockedDescriptionsKey = PlayerStateEvent.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        // A null array omits the key, while an empty array is written as an empty JSON array and a
        // null element becomes JSON null.
        ExtCLUtils.addStringArrayToJson(json, hiddenDescriptionsKey, hiddenDescriptions);
        ExtCLUtils.addStringArrayToJson(json, titlesKey, titles);
        ExtCLUtils.addStringArrayToJson(json, unlockedDescriptionsKey, unlockedDescriptions);
        return json;
    }
}
