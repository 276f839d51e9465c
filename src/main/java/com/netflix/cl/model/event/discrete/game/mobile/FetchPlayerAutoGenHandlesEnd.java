/*
 * An API-end event that also records the handles a fetch returned and whether it was a prefetch.
 * The constructor forwards the seven shared API fields to ApiEnd and keeps the extra two;
 * toJSONObject appends them under keys decoded once in initKeys.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiEnd;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * FetchPlayerAutoGenHandlesEnd
 * A FetchPlayerAutoGenHandles finished successfully or with an error.
 */
public class FetchPlayerAutoGenHandlesEnd extends ApiEnd {
	static String handlesFetchedKey;
	static String prefetchKey;


 	/**
 	 * The caller's array reference is stored as given, so changes the caller makes to it before
 	 * toJSONObject runs are seen in the output.
 	 */
 	private String[] handlesFetched;
 	private Boolean prefetch;

	static String contextType;

	
	static {
		initKeys(false);
	}

	
	public FetchPlayerAutoGenHandlesEnd(final String[] handlesFetched, final Boolean prefetch, final String apiId, final Boolean success, final Long latencyMs, final String apiName, final Long payloadSize, final String requestId, final String sessionId) {
		super(apiId, success, latencyMs, apiName, payloadSize, requestId, sessionId);

		addContextType(contextType);
		this.handlesFetched = handlesFetched;
		this.prefetch = prefetch;
	}
	
	
			public static void initKeys(final boolean reinit) {
		if(reinit) {
			initKeys(false);
		}
		contextType = PlayerAccessCheckEnd.xorDecode("");
		handlesFetchedKey = PlayerAccessCheckEnd.xorDecode("");
		prefetchKey = PlayerAccessCheckEnd.xorDecode("");
	}

	@Override
	public JSONObject toJSONObject() {
		final JSONObject result = super.toJSONObject();
// The array uses the string-array helper, unlike the scalar prefetch flag, which goes through
// addObjectToJson.
ExtCLUtils.addStringArrayToJson(result, handlesFetchedKey, this.handlesFetched);
ExtCLUtils.addObjectToJson(result, prefetchKey, this.prefetch);
		return result;
	}
}
