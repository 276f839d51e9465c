/*
 * A gameplay event recording a newly connected external controller. initKeys decodes the key names
 * for its four fields and the context type into package-level statics, and the static initializer
 * runs it before any instance exists. The constructor passes the session id to GameplayEvent, tags
 * the context type and keeps the controller data; toJSONObject later writes that data under the
 * decoded keys.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.model.game.mobile.ControllerCharacteristics;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * ExternalControllerConnected
 * An external controller has been detected as connected.
 */
public class ExternalControllerConnected extends GameplayEvent {
	static String controllerCharacteristicsKey;
	static String controllerIdKey;
	static String controllerNameKey;
	static String controllerNbrKey;


 	private ControllerCharacteristics controllerCharacteristics;
 	private String controllerId;
 	private String controllerName;
 	private Long controllerNbr;

	/**
	 * The constructor reads this field, so a later initKeys call affects only events built
	 * afterwards.
	 */
	static String contextType;

	
	static {
		initKeys(false);
	}

	
	public ExternalControllerConnected(final ControllerCharacteristics controllerCharacteristics, final String controllerId, final String controllerName, final Long controllerNbr, final String sessionId) {
		super(sessionId);

		addContextType(contextType);
		this.controllerCharacteristics = controllerCharacteristics;
		this.controllerId = controllerId;
		this.controllerName = controllerName;
		this.controllerNbr = controllerNbr;
	}
	
	

	public ControllerCharacteristics getControllerCharacteristics() {
				return controllerCharacteristics;
	}

	public String getControllerId() {
				return controllerId;
	}

	public String getControllerName() {
				return controllerName;
	}

	public Long getControllerNbr() {
				return controllerNbr;
	}

			/**
			 * The package-visible static keys are shared by every instance; setting reinit to true
			 * runs the same decode pass once more before the final assignments.
			 */
			public static void initKeys(final boolean reinit) {
		if(reinit) {
			initKeys(false);
		}
		contextType = PlayerAccessCheckEnd.xorDecode("");
		controllerCharacteristicsKey = PlayerAccessCheckEnd.xorDecode("");
		controllerIdKey = PlayerAccessCheckEnd.xorDecode("");
		controllerNameKey = PlayerAccessCheckEnd.xorDecode("");
		controllerNbrKey = PlayerAccessCheckEnd.xorDecode("");
	}

	@Override
	public JSONObject toJSONObject() {
		final JSONObject result = super.toJSONObject();
// Strings go through addStringToJson, while the characteristics object and the Long count go
// through addObjectToJson.
ExtCLUtils.addObjectToJson(result, controllerCharacteristicsKey, this.controllerCharacteristics);
ExtCLUtils.addStringToJson(result, controllerIdKey, this.controllerId);
ExtCLUtils.addStringToJson(result, controllerNameKey, this.controllerName);
ExtCLUtils.addObjectToJson(result, controllerNbrKey, this.controllerNbr);
		return result;
	}
}
