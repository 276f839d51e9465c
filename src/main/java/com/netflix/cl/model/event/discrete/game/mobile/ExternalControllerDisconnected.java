/*
 * The counterpart of the connect event, for a controller that went away. The constructor stores
 * the same four fields alongside the session id and context type, and toJSONObject adds them to
 * GameplayEvent's JSON under key names that initKeys decodes at class load.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.model.game.mobile.ControllerCharacteristics;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * ExternalControllerDisconnected
 * An external controller has been detected as disconnected.
 */
public class ExternalControllerDisconnected extends GameplayEvent {
	static String controllerCharacteristicsKey;
	static String controllerIdKey;
	static String controllerNameKey;
	static String controllerNbrKey;


 	private ControllerCharacteristics controllerCharacteristics;
 	private String controllerId;
 	private String controllerName;
 	private Long controllerNbr;

	/**
	 * All instances share this field and the constructor reads it, so it must be set before the
	 * first constructor call, which the static block guarantees.
	 */
	static String contextType;

	
	static {
		initKeys(false);
	}

	
	public ExternalControllerDisconnected(final ControllerCharacteristics controllerCharacteristics, final String controllerId, final String controllerName, final Long controllerNbr, final String sessionId) {
		super(sessionId);

		addContextType(contextType);
		this.controllerCharacteristics = controllerCharacteristics;
		this.controllerId = controllerId;
		this.controllerName = controllerName;
		this.controllerNbr = controllerNbr;
	}
	
	
			/**
			 * The assignment order here does not matter, since each field is decoded
			 * independently.
			 */
			public static void initKeys(final boolean reinit) {
		if(reinit) {
			initKeys(false);
		}
		controllerCharacteristicsKey = PlayerAccessCheckEnd.xorDecode("");
		controllerNameKey = PlayerAccessCheckEnd.xorDecode("");
		contextType = PlayerAccessCheckEnd.xorDecode("");
		controllerNbrKey = PlayerAccessCheckEnd.xorDecode("");
		controllerIdKey = PlayerAccessCheckEnd.xorDecode("");
	}

	@Override
	public JSONObject toJSONObject() {
		final JSONObject result = super.toJSONObject();
// No getters are defined here, so this method is the only place in the class that reads the stored
// controller data.
ExtCLUtils.addObjectToJson(result, controllerCharacteristicsKey, this.controllerCharacteristics);
ExtCLUtils.addStringToJson(result, controllerIdKey, this.controllerId);
ExtCLUtils.addStringToJson(result, controllerNameKey, this.controllerName);
ExtCLUtils.addObjectToJson(result, controllerNbrKey, this.controllerNbr);
		return result;
	}
}
