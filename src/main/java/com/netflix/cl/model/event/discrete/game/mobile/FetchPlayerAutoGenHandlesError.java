/*
 * An API-error event whose reported fields all live in ApiError: numeric api id, latency, name,
 * error type and details, and session id. This class only contributes its own context type,
 * decoded at class load.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.event.discrete.game.ApiError;
import com.netflix.cl.model.game.ErrorType;

import org.json.JSONObject;

/**
 * FetchPlayerAutoGenHandlesError
 * A FetchPlayerAutoGenHandles call failed with an error.
 */
public class FetchPlayerAutoGenHandlesError extends ApiError {

	static String contextType;

	
	static {
		initContextType(false);
	}

	
	/**
	 * The api id here is a Long, not a String as in the start and end events of this package.
	 */
	public FetchPlayerAutoGenHandlesError(final Long apiId, final Long latencyMs, final String apiName, final ErrorType type, final ErrorDetails details, final String sessionId) {
		super(apiId, latencyMs, apiName, type, details, sessionId);

		addContextType(contextType);
	}
	
	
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
