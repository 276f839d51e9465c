/*
 * An API-access event built directly on ApiBase rather than ApiStart or ApiEnd; it takes only an
 * api id and name and adds its own context type, decoded once at class load.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiBase;

import org.json.JSONObject;

/**
 * GamerProfileIdAccess
 * An API call accessing the gamer profile id.
 */
public class GamerProfileIdAccess extends ApiBase {

	static String contextType;

	
	static {
		initContextType(false);
	}

	
	public GamerProfileIdAccess(final String apiId, final String apiName) {
		super(apiId, apiName);

		addContextType(contextType);
	}
	
	
			public static void initContextType(final boolean reinit) {
		if(reinit) {
			initContextType(false);
		}
		contextType = PlayerAccessCheckEnd.xorDecode("");
	}

	/**
	 * The output is ApiBase's JSON unchanged.
	 */
	@Override
	public JSONObject toJSONObject() {
		final JSONObject result = super.toJSONObject();
		return result;
	}
}
