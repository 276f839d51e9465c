/*
 * A gameplay event carrying one CommandValue for the access button request. The static initializer
 * decodes the command key and the context type; the constructor hands the session id to
 * GameplayEvent, tags the context and stores the command, which toJSONObject adds under the
 * decoded key.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * NetflixAccessButtonRequest
 * A request for the Netflix Access button.
 */
public class NetflixAccessButtonRequest extends GameplayEvent {
	static String commandKey;


 	private CommandValue command;

	static String contextType;

	
	static {
		initKeys(false);
	}

	
	public NetflixAccessButtonRequest(final CommandValue command, final String sessionId) {
		super(sessionId);

		addContextType(contextType);
		this.command = command;
	}
	
	
			public static void initKeys(final boolean reinit) {
		if(reinit) {
			initKeys(false);
		}
		contextType = PlayerAccessCheckEnd.xorDecode("");
		commandKey = PlayerAccessCheckEnd.xorDecode("");
	}

	@Override
	public JSONObject toJSONObject() {
		final JSONObject result = super.toJSONObject();
ExtCLUtils.addObjectToJson(result, commandKey, this.command);
		return result;
	}
}
