package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.game.mobile.AuthType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class SignedInFailedWithErrors extends SignInFailed {

    static String errorDetailsKey;
    /**
     * This uses its own name so it does not hide SignInFailed.contextTypeKey, which the parent
     * constructor reads.
     */
    static String contextTypeKey2;
    private ErrorDetails errorDetails;

    static {
        initSignedInFailedWithErrorsKeys(false);
    }

    public SignedInFailedWithErrors(ErrorDetails errorDetails, AuthType authType) {
        super(authType);
        // After super has run, the event holds both the SignInFailed context type and this one.
        addContextType(contextTypeKey2);
        this.errorDetails = errorDetails;
    }

    // Must be called by static initializers. Only initializes the fields here.
    public static void initSignedInFailedWithErrorsKeys(boolean def) {
        if(def) initSignedInFailedWithErrorsKeys(false);

        // Initialize fields

        errorDetailsKey = PlayerAccessCheckEnd.xorDecode("");
        contextTypeKey2 = PlayerAccessCheckEnd.xorDecode("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject tmp = super.toJSONObject();

        ExtCLUtils.addObjectToJson(tmp, errorDetailsKey, errorDetails);
        return tmp;
    }
}
