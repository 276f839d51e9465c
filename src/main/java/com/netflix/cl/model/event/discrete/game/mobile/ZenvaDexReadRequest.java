/*
 * A gameplay event describing one cloud-save read request: snapshot and slot ids, the read type
 * and request status, a response code and two payload sizes. initKeys, run by the static
 * initializer, decodes seven JSON key names and the context type into shared statics. The
 * constructor tags the context and stores the values, and toJSONObject writes each of the seven
 * under its key on top of GameplayEvent's output.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.model.game.CloudSaveReadType;
import com.netflix.cl.model.game.CloudSaveRequestStatus;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * ZenvaDexReadRequest
 * A request for reading the cloud save.
 */
public class ZenvaDexReadRequest extends GameplayEvent {
	static String snapshotIdKey;
	static String rawPayloadSizeKey;
	static String responseCodeKey;
	static String payloadSizeKey;
	static String eventStatusKey;
	static String eventNameKey;
	static String slotIdKey;


 	private String snapshotId;
 	private String slotId;
 	private CloudSaveReadType eventName;
 	private CloudSaveRequestStatus eventStatus;
 	private Double payloadSize;
 	private String responseCode;
 	private Double rawPayloadSize;

	/**
	 * This is the only static set by initKeys that is not a JSON key; the constructor passes it to
	 * addContextType.
	 */
	static String zenvaDexReadContextType;

	
	static {
		initKeys(false);
	}

	
	/**
	 * snapshotId and slotId are both String, and rawPayloadSize and payloadSize are both Double,
	 * so the compiler will not catch either pair if a caller swaps them.
	 */
	public ZenvaDexReadRequest(final String snapshotId, final Double rawPayloadSize, final String responseCode, final Double payloadSize, final CloudSaveRequestStatus eventStatus, final CloudSaveReadType eventName, final String slotId, final String sessionId) {
		super(sessionId);

		addContextType(zenvaDexReadContextType);
		this.snapshotId = snapshotId;
		this.rawPayloadSize = rawPayloadSize;
		this.responseCode = responseCode;
		this.payloadSize = payloadSize;
		this.eventStatus = eventStatus;
		this.eventName = eventName;
		this.slotId = slotId;
	}
	
	
			public static void initKeys(final boolean reinit) {
		if(reinit) {
			initKeys(false);
		}
		payloadSizeKey = PlayerAccessCheckEnd.xorDecode("");
		slotIdKey = PlayerAccessCheckEnd.xorDecode("");
		rawPayloadSizeKey = PlayerAccessCheckEnd.xorDecode("");
		responseCodeKey = PlayerAccessCheckEnd.xorDecode("");
		eventStatusKey = PlayerAccessCheckEnd.xorDecode("");
		zenvaDexReadContextType = PlayerAccessCheckEnd.xorDecode("");
		snapshotIdKey = PlayerAccessCheckEnd.xorDecode("");
		eventNameKey = PlayerAccessCheckEnd.xorDecode("");
	}

	@Override
	public JSONObject toJSONObject() {
		final JSONObject result = super.toJSONObject();
// Writes follow the constructor parameter order; strings use addStringToJson and every other type
// uses addObjectToJson.
ExtCLUtils.addStringToJson(result, snapshotIdKey, this.snapshotId);
ExtCLUtils.addObjectToJson(result, rawPayloadSizeKey, this.rawPayloadSize);
ExtCLUtils.addStringToJson(result, responseCodeKey, this.responseCode);
ExtCLUtils.addObjectToJson(result, payloadSizeKey, this.payloadSize);
ExtCLUtils.addObjectToJson(result, eventStatusKey, this.eventStatus);
ExtCLUtils.addObjectToJson(result, eventNameKey, this.eventName);
ExtCLUtils.addStringToJson(result, slotIdKey, this.slotId);
		return result;
	}
}
