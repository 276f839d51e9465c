/*
 * Records the end of an API call that also reports a response code, an app view and a response
 * string. The static block sets the JSON key names once, when the class is initialized, so the
 * constructor and toJSONObject can read them. toJSONObject starts from the object ApiEnd builds
 * and adds the three values under those keys.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.event.discrete.game.ApiEnd;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class NetflixUiEnd extends ApiEnd {

    /**
     * The key names are static, so all instances share them, and only initNetflixUiEndKeys assigns
     * them; the private fields below hold each event's own values.
     */
    static String responseStringKey;
    static String contextTypeKey;
    static String responseCodeKey;
    static String viewKey;
    private String responseCode;
    private AppView view;
    private String responseString;

    static {
        initNetflixUiEndKeys(false);
    }

    public NetflixUiEnd(
      String responseCode,
      AppView view,
      String responseString,
      String requestId,
      Boolean success,
      Long complete,
      String traceId, Long serviceTimeMs, String sessionId, String OAClientVersion) {
      super(requestId, success, complete, traceId, serviceTimeMs, sessionId, OAClientVersion);
      // This runs after the superclass constructor. contextTypeKey is already set here, because
      // creating an instance first forces the class's static initialization.
      addContextType(contextTypeKey);
      this.responseCode = responseCode;
      this.view = view;
      this.responseString = responseString;
    }

    // Must be called by static initializers. Only initializes the fields here.
    public static void initNetflixUiEndKeys(boolean def) {
        // With true, this calls itself once with false and then runs the same assignments again,
        // so the keys end with the same values either way.
        if(def) initNetflixUiEndKeys(false);

        // Initialize fields

        responseStringKey = PlayerAccessCheckEnd.xorDecode("");
        contextTypeKey = PlayerAccessCheckEnd.xorDecode("");
        responseCodeKey = PlayerAccessCheckEnd.xorDecode("");
        viewKey = PlayerAccessCheckEnd.xorDecode("");
    }

    @Override
    public JSONObject toJSONObject() {
        // The superclass fields are written first, and this class's three entries are added to
        // that same object before it is returned.
        JSONObject tmp = super.toJSONObject();

        ExtCLUtils.addStringToJson(tmp, responseCodeKey, responseCode);
        ExtCLUtils.addObjectToJson(tmp, viewKey, view);
        ExtCLUtils.addStringToJson(tmp, responseStringKey, responseString);
        return tmp;
    }
}
