/*
 * An exclusive context holding an ESN string. It is also the home of the decodeString helper that
 * every other class in this package calls to produce its keys and type tags. The helper builds a
 * table on first use and XORs each input character with the entry at the same position.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Esn extends CLContext implements Exclusive {
    private String esn;
    static String esnKey;
    static String esnType;
    public static char []decodeTable;
    public Esn(String esn){
        addContextType(esnType);
        this.esn = esn;
    }
    /**
     * Uses the same table recipe and XOR step as TimingEvent.decodeString, but keeps its own copy
     * of the table. Entries stay below 63, and inputs of 32767 chars or more index past the table
     * and throw.
     */
    public static String decodeString(String str){
        if(decodeTable == null){
            decodeTable = new char[Short.MAX_VALUE];
            char seed = (char)0x03;
            for(int i = 0; i < decodeTable.length; i++ ){
                seed += (seed ^ i) + 75;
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

    static{
        initEsnKeys(false);
    }
    public static void initEsnKeys(boolean bReInit){
        if(bReInit){
            initEsnKeys(false);
        }
        esnKey = decodeString("");
        esnType = decodeString("");
    }
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();
        ExtCLUtils.addStringToJson(obj, esnKey, esn);
        return obj;
    }
}
