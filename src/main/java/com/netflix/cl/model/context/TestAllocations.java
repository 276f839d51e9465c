/*
 * An exclusive context that carries a JSON object of test cells. The type tag and the cells key
 * are decoded through Esn.decodeString at class initialization. toJSONObject hands the cells
 * object to ExtCLUtils.addJsonToJson, the JSON-valued helper, rather than the string or object
 * helpers its siblings use.
 */
package com.netflix.cl.model.context;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TestAllocations extends CLContext implements Exclusive {
    private JSONObject cells;
    static String testAllocationsType;
    static String cellsKey;
    public TestAllocations(JSONObject cells){
        addContextType(testAllocationsType);
        this.cells = cells;
    }
    static{
        initTestAllocationsKeys(false);
    }
    public static void initTestAllocationsKeys(boolean bReInit){
        if(bReInit){
            initTestAllocationsKeys(false);
        }
        cellsKey = Esn.decodeString("");
        testAllocationsType = Esn.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject obj = super.toJSONObject();
        ExtCLUtils.addJsonToJson(obj, cellsKey, cells);
        return obj;
    }
}
