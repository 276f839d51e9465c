/*
 * The completion event paired with the token request: ApiEnd owns every reported field, and this
 * class only adds its context type, decoded once at class load and attached in the constructor.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiEnd;

import org.json.JSONObject;

/**
 * LegacyNetflixAccessTokenGetEnd
 * A LegacyNetflixAccessTokenGet finished successfully or with an error.
 */
public class LegacyNetflixAccessTokenGetEnd extends ApiEnd {

	static String contextType;

	
	static {
		initContextType(false);
	}

	
	public LegacyNetflixAccessTokenGetEnd(final String apiId, final Boolean success, final Long latencyMs, final String apiName, final Long payloadSize, final String requestId, final String sessionId) {
		super(apiId, success, latencyMs, apiName, payloadSize, requestId, sessionId);

		addContextType(contextType);
	}
	
	
			/**
			 * A later call with either argument updates the shared field, which affects only
			 * events constructed afterwards.
			 */
			public static void initContextType(final boolean reinit) {
		if(reinit) {
			initContextType(false);
		}
		contextType = PlayerAccessCheckEnd.xorDecode("");
	}

	@Override
	public JSONObject toJSONObject() {
		final JSONObject result = super.toJSONObject();
		return result;
	}
}
