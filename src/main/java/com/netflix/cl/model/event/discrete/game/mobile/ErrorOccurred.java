/*
 * An error event built from an ErrorType and an Error. The static initializer decodes two JSON key
 * names and the context type, the constructor stores both values and tags the context type, and
 * toJSONObject writes them under those keys on top of DiscreteEvent's JSON.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.mobile.ErrorType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * ErrorOccurred
 * An error that occurred.
 */
public class ErrorOccurred extends DiscreteEvent {
	static String errorKey;
	static String errorTypeKey;


 	private com.netflix.cl.model.game.mobile.Error error;
 	private ErrorType errorType;

	static String contextType;

	
	static {
		initKeys(false);
	}

	
	/**
	 * No super call is written, so DiscreteEvent's no-argument constructor runs before the context
	 * type is added.
	 */
	public ErrorOccurred(final ErrorType errorType, final com.netflix.cl.model.game.mobile.Error error) {

		addContextType(contextType);
		this.errorType = errorType;
		this.error = error;
	}
	
	
			public static void initKeys(final boolean reinit) {
		if(reinit) {
			initKeys(false);
		}
		errorKey = PlayerAccessCheckEnd.xorDecode("");
		errorTypeKey = PlayerAccessCheckEnd.xorDecode("");
		contextType = PlayerAccessCheckEnd.xorDecode("");
	}

	@Override
	public JSONObject toJSONObject() {
		final JSONObject result = super.toJSONObject();
ExtCLUtils.addObjectToJson(result, errorTypeKey, this.errorType);
ExtCLUtils.addObjectToJson(result, errorKey, this.error);
		return result;
	}
}
