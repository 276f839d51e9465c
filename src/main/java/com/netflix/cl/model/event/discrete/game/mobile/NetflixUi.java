/*
 * An API-start event with nothing beyond ApiStart's id and name except a context type, which is
 * decoded when the class loads and attached to each instance.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiStart;

import org.json.JSONObject;

/**
 * NetflixUi
 * An API call for the Netflix UI.
 */
public class NetflixUi extends ApiStart {

	static String contextType;

	
	static {
		initContextType(false);
	}

	
	public NetflixUi(final String apiId, final String apiName) {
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
	 * This class adds no fields of its own to the base JSON.
	 */
	@Override
	public JSONObject toJSONObject() {
		final JSONObject result = super.toJSONObject();
		return result;
	}
}
