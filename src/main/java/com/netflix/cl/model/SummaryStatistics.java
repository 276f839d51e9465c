/*
 * Keeps the count, sum, minimum and maximum of sampled values and writes them as JSON under keys
 * from static fields. The static block sets those keys once when the class loads, and initKeys can
 * set them again.
 */
package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Count, sum and range of the values a metric sampled.
 */
public class SummaryStatistics extends Data {
    private final Long count;
    private final Double sum;
    private final Double min;
    private final Double max;

    static String countKey;
    static String sumKey;
    static String minKey;
    static String maxKey;

    static {
        initKeys(false);
    }

    public SummaryStatistics(Long count, Double sum, Double min, Double max) {
        this.count = count;
        this.sum = sum;
        this.min = min;
        this.max = max;
    }

    /**
     * Only max has a getter; the other three values are reachable only through the JSON.
     */
    public Double getMax() {
        return max;
    }

    public static void initKeys(boolean reinit) {
        // Either value of reinit leaves all four keys assigned by the calls below.
        if (reinit) {
            initKeys(false);
        }
        countKey = TimingEvent.decodeString("");
        sumKey = TimingEvent.decodeString("");
        minKey = TimingEvent.decodeString("");
        maxKey = TimingEvent.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, countKey, count);
        ExtCLUtils.addObjectToJson(json, sumKey, sum);
        ExtCLUtils.addObjectToJson(json, minKey, min);
        ExtCLUtils.addObjectToJson(json, maxKey, max);
        return json;
    }
}
