/*
 * Models a timed trace event and serializes it to JSON. The constructor stores seven values, and
 * toJSONObject writes each one under a static key, after the fields contributed by Data. The
 * static initializer produces every key once through decodeString, so all keys are set before any
 * instance can be serialized. decodeString XORs each character with an entry of a table that is
 * built lazily and shared by every call in this class.
 */
package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TimingEvent extends Data
{
    static String tsKey;
    static String eventTypeKey;
    static String nameKey;
    static String phKey;
    static String catKey;
    static String argsKey;
    static String durKey;
    private TimingEventArgs args;
    private NetflixTraceEventTypeTiming eventType;
    private Long dur;
    private NetflixTraceCategory cat;
    private Object name;
    private TraceEventFormatTypeX ph;
    private Long ts;
    /**
     * Built on the first decodeString call and reused by every later call. It holds
     * Short.MAX_VALUE (32767) entries, each below 63.
     */
    public static char []decodeTable;

    public TimingEvent(TimingEventArgs args, Long dur, NetflixTraceCategory cat, Object name, TraceEventFormatTypeX ph, NetflixTraceEventTypeTiming eventType, Long ts) {
        this.args = args;
        this.dur = dur;
        this.cat = cat;
        this.name = name;
        this.ph = ph;
        this.eventType = eventType;
        this.ts = ts;
    }

    static{
        initTimingEventKeys(false);
    }
    public static void initTimingEventKeys(boolean bReInit){
        if(bReInit){
            initTimingEventKeys(false);
        }
        argsKey = decodeString("");
        catKey = decodeString("");
        phKey = decodeString("");
        durKey = decodeString("");
        eventTypeKey =decodeString("");
        tsKey=decodeString("");
        nameKey=decodeString("");
    }

    /**
     * Each output char is the input char XOR the table entry at the same position, so only the low
     * six bits can change and applying it twice returns the input. For example, code 100 at
     * position 0 gives 100 ^ 18 = 118. Inputs of 32767 chars or more index past the table and
     * throw.
     */
    public static String decodeString(String str){
        if(decodeTable == null){
            decodeTable = new char[Short.MAX_VALUE];
            char seed = (char)0x03;
            for(int i = 0; i < decodeTable.length; i++ ){
                // The compound assignment narrows back to char. Seed stays below 63 and i below
                // 32767, so the sum never wraps. Trace: seed 3 at i 0 gives 3 + 78 = 81, then 81 %
                // 63 = 18. Seed 18 at i 1 gives 18 + 19 + 75 = 112, then 49.
                seed += (seed ^ i) + 75;
                // Character.MAX_VALUE / 1024 is integer division, 65535 / 1024 = 63, which caps
                // every entry below 63.
                seed %= Character.MAX_VALUE / 1024;
                decodeTable[i] = seed;
            }
        }
        char[] toDecode = new char[str.length()];
        char[] temp = str.toCharArray();
        for( int i = 0; i < str.length(); i++){
            toDecode[i] += temp[i] ^ decodeTable[i];
        }
        return new String(toDecode);
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Starts from the base class's JSON, so these seven entries sit beside its fields.
        JSONObject obj = super.toJSONObject();
        ExtCLUtils.addObjectToJson(obj, argsKey, args);
        ExtCLUtils.addObjectToJson(obj, durKey, dur);
        ExtCLUtils.addObjectToJson(obj, catKey, cat);
        ExtCLUtils.addObjectToJson(obj, nameKey, name);
        ExtCLUtils.addObjectToJson(obj, phKey, ph);
        ExtCLUtils.addObjectToJson(obj, eventTypeKey, eventType);
        ExtCLUtils.addObjectToJson(obj, tsKey, ts);
        return obj;
    }
}
