/*
 * A gameplay event for one cloud-save write request, the counterpart of the read event, with a
 * write type in place of the read type. Its static initializer runs initKeys to decode seven key
 * names and the context type. The constructor forwards the session id, tags the context and keeps
 * the seven values, and toJSONObject adds them under those keys after GameplayEvent's own fields.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.model.game.CloudSaveRequestStatus;
import com.netflix.cl.model.game.CloudSaveWriteType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * ZenvaDexWriteRequest
 * A request for writing the cloud save.
 */
public class ZenvaDexWriteRequest extends GameplayEvent {
	static String snapshotIdKey;
	static String rawPayloadSizeKey;
	static String responseCodeKey;
	static String eventNameKey;
	static String eventStatusKey;
	static String slotIdKey;
	static String payloadSizeKey;


 	private String snapshotId;
 	private Double payloadSize;
 	private Double rawPayloadSize;
 	private String responseCode;
 	private CloudSaveWriteType eventName;
 	private String slotId;
 	private CloudSaveRequestStatus eventStatus;

	/**
	 * initKeys sets this field alongside the keys, and each constructor call reads it, so a reinit
	 * affects only events constructed after it.
	 */
	static String zenvaDexWriteContextType;

	
	static {
		initKeys(false);
	}

	
	/**
	 * eventStatus comes before eventName, and slotId is last before sessionId. The two String ids
	 * and the two Double sizes share types, so the compiler will not catch a swap within either
	 * pair.
	 */
	public ZenvaDexWriteRequest(final String snapshotId, final Double rawPayloadSize, final String responseCode, final Double payloadSize, final CloudSaveRequestStatus eventStatus, final CloudSaveWriteType eventName, final String slotId, final String sessionId) {
		super(sessionId);

		addContextType(zenvaDexWriteContextType);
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
		eventStatusKey = PlayerAccessCheckEnd.xorDecode("");
		slotIdKey = PlayerAccessCheckEnd.xorDecode("");
		rawPayloadSizeKey = PlayerAccessCheckEnd.xorDecode("");
		payloadSizeKey = PlayerAccessCheckEnd.xorDecode("");
		snapshotIdKey = PlayerAccessCheckEnd.xorDecode("");
		eventNameKey = PlayerAccessCheckEnd.xorDecode("");
		responseCodeKey = PlayerAccessCheckEnd.xorDecode("");
		zenvaDexWriteContextType = PlayerAccessCheckEnd.xorDecode("");
	}

	@Override
	public JSONObject toJSONObject() {
		final JSONObject result = super.toJSONObject();
// The order of writes follows the constructor parameters, not the field declarations.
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
