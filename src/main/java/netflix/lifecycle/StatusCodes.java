/*
 * Holds one StatusCodeException per StatusCode as public constants, so the same object stands for
 * a status wherever it is referenced. Each base constant is built once during class initialization
 * through of(). The alias and login-reason fields then reuse those objects, so a reference check
 * such as FAILURE == UNKNOWN_ERROR is true. Only two reason fields and the fallback wrap a
 * StatusCode of their own instead of reusing an earlier constant. The class cannot be
 * instantiated.
 */
package netflix.lifecycle;

import com.netflix.mediaclient.StatusCode;

/** The fixed statuses, one per {@link StatusCode} (some under a second name). */
public final class StatusCodes {
    /**
     * Static fields initialize in textual order, so this whole block is built before the aliases
     * below read it. Each constant here wraps a different StatusCode, so no two of them are the
     * same object.
     */
    public static final StatusCodeException OK = of(StatusCode.OK);
    public static final StatusCodeException NO_STATUS = of(StatusCode.NO_STATUS);
    public static final StatusCodeException NOT_READY = of(StatusCode.NOT_READY);
    public static final StatusCodeException UNKNOWN_ERROR = of(StatusCode.UNKNOWN_ERROR);
    public static final StatusCodeException INIT_FAILED = of(StatusCode.INIT_FAILED);
    public static final StatusCodeException NOT_INITIALIZED = of(StatusCode.NOT_INITIALIZED);
    public static final StatusCodeException TIMEOUT = of(StatusCode.TIMEOUT);
    public static final StatusCodeException AGENT_FAILED = of(StatusCode.AGENT_FAILED);
    public static final StatusCodeException SILENT_ERROR = of(StatusCode.SILENT_ERROR);
    public static final StatusCodeException SUPPRESSED_ERROR = of(StatusCode.SUPPRESSED_ERROR);
    /**
     * This same instance is also STATUS_FOR_REASON_0, and ACCOUNT_NOT_FOUND_EMAIL is also
     * STATUS_FOR_REASON_1, shared by reference.
     */
    public static final StatusCodeException ACCOUNT_NOT_FOUND_PHONE = of(StatusCode.ACCOUNT_NOT_FOUND_PHONE);
    public static final StatusCodeException ACCOUNT_NOT_FOUND_EMAIL = of(StatusCode.ACCOUNT_NOT_FOUND_EMAIL);
    public static final StatusCodeException INCORRECT_PASSWORD = of(StatusCode.INCORRECT_PASSWORD);
    public static final StatusCodeException NO_PASSWORD = of(StatusCode.NO_PASSWORD);
    public static final StatusCodeException PASSWORD_REQUIRED = of(StatusCode.PASSWORD_REQUIRED);
    public static final StatusCodeException LOGIN_THROTTLED = of(StatusCode.LOGIN_THROTTLED);
    public static final StatusCodeException NOT_ELIGIBLE_FOR_GAMES = of(StatusCode.NOT_ELIGIBLE_FOR_GAMES);
    public static final StatusCodeException LOGIN_RESPONSE_INVALID = of(StatusCode.LOGIN_RESPONSE_INVALID);
    public static final StatusCodeException LOGIN_CONFIG_FAILED = of(StatusCode.LOGIN_CONFIG_FAILED);
    public static final StatusCodeException LOGOUT_FAILED = of(StatusCode.LOGOUT_FAILED);
    public static final StatusCodeException NOT_LOGGED_IN = of(StatusCode.NOT_LOGGED_IN);
    public static final StatusCodeException INVALID_USER_STATE = of(StatusCode.INVALID_USER_STATE);
    public static final StatusCodeException TOKEN_RESPONSE_INVALID = of(StatusCode.TOKEN_RESPONSE_INVALID);
    public static final StatusCodeException SSO_LOGIN_FAILED = of(StatusCode.SSO_LOGIN_FAILED);
    public static final StatusCodeException ACCOUNT_UPDATE_FAILURE = of(StatusCode.ACCOUNT_UPDATE_FAILURE);
    public static final StatusCodeException PROFILE_DATA_MISSING = of(StatusCode.PROFILE_DATA_MISSING);
    public static final StatusCodeException PROFILE_ID_FAILURE = of(StatusCode.PROFILE_ID_FAILURE);
    public static final StatusCodeException PROFILE_QUERY_FAILED = of(StatusCode.PROFILE_QUERY_FAILED);
    public static final StatusCodeException MISSING_PLAYER_ID = of(StatusCode.MISSING_PLAYER_ID);
    public static final StatusCodeException DRM_SCHEME_NOT_SUPPORTED = of(StatusCode.DRM_SCHEME_NOT_SUPPORTED);
    public static final StatusCodeException CRYPTO_SCHEME_NOT_SUPPORTED = of(StatusCode.CRYPTO_SCHEME_NOT_SUPPORTED);
    public static final StatusCodeException WIDEVINE_NOT_SUPPORTED = of(StatusCode.WIDEVINE_NOT_SUPPORTED);
    public static final StatusCodeException IDENTITY_INIT_FAILED = of(StatusCode.IDENTITY_INIT_FAILED);
    public static final StatusCodeException WIDEVINE_PLUGIN_BAD_STATE = of(StatusCode.WIDEVINE_PLUGIN_BAD_STATE);
    public static final StatusCodeException DRM_STATE_ERROR = of(StatusCode.DRM_STATE_ERROR);
    public static final StatusCodeException DRM_INIT_FAILED = of(StatusCode.DRM_INIT_FAILED);
    public static final StatusCodeException ID_CHANGED = of(StatusCode.ID_CHANGED);
    public static final StatusCodeException NOT_PROVISIONED_FAILURE = of(StatusCode.NOT_PROVISIONED_FAILURE);
    public static final StatusCodeException PROVISION_REQUEST_FAILED = of(StatusCode.PROVISION_REQUEST_FAILED);
    public static final StatusCodeException PROVISION_DENIED = of(StatusCode.PROVISION_DENIED);
    public static final StatusCodeException PROVISION_RESPONSE_FAILED = of(StatusCode.PROVISION_RESPONSE_FAILED);
    public static final StatusCodeException PROVISION_NO_RESPONSE = of(StatusCode.PROVISION_NO_RESPONSE);
    /**
     * The alias generic below refers to this very instance.
     */
    public static final StatusCodeException GENERIC_FAILURE = of(StatusCode.GENERIC_FAILURE);
    public static final StatusCodeException NO_ACCESS = of(StatusCode.NO_ACCESS);
    public static final StatusCodeException INVALID_PROFILE = of(StatusCode.INVALID_PROFILE);
    public static final StatusCodeException NO_GAMER_ACCESS_TOKEN = of(StatusCode.NO_GAMER_ACCESS_TOKEN);
    public static final StatusCodeException PROFILE_NOT_ALLOWED = of(StatusCode.PROFILE_NOT_ALLOWED);
    public static final StatusCodeException WRONG_PIN = of(StatusCode.WRONG_PIN);
    public static final StatusCodeException NO_PRIMARY_PROFILE = of(StatusCode.NO_PRIMARY_PROFILE);
    public static final StatusCodeException APP_UPDATE_REQUIRED = of(StatusCode.APP_UPDATE_REQUIRED);
    public static final StatusCodeException GAME_UPDATE_REQUIRED = of(StatusCode.GAME_UPDATE_REQUIRED);
    /**
     * The field name differs from the code it wraps: NO_NETWORK holds StatusCode.NO_CONNECTION, so
     * searching for one name will not find the other.
     */
    public static final StatusCodeException NO_NETWORK = of(StatusCode.NO_CONNECTION);
    /**
     * This lower-case name, like the three key fields below, is part of the public surface, so
     * renaming it breaks every caller that uses this spelling.
     */
    public static final StatusCodeException unknownHost = of(StatusCode.UNKNOWN_HOST);
    /**
     * Holds StatusCode.SECONDARY_QUERY_ERROR, although the field name ends in FAILED.
     */
    public static final StatusCodeException SECONDARY_QUERY_FAILED = of(StatusCode.SECONDARY_QUERY_ERROR);
    public static final StatusCodeException keyRequestFailed = of(StatusCode.KEY_REQUEST_FAILED);
    public static final StatusCodeException provideKeyResponseFailed = of(StatusCode.PROVIDE_KEY_RESPONSE_FAILED);
    /**
     * This is the last directly wrapped code. Every field below reuses one of these, except the
     * two reason fields and the fallback, which add their own.
     */
    public static final StatusCodeException restoreKeyFailed = of(StatusCode.RESTORE_KEY_FAILED);

    // the same statuses under the names some callers use
    public static final StatusCodeException SUCCESS = OK;
    /**
     * DEFAULT is the OK instance itself, not a separate status, so code that falls back to DEFAULT
     * reports OK.
     */
    public static final StatusCodeException DEFAULT = OK;
    /**
     * Each alias from here through UNKNOWN_FAILURE copies the reference of UNKNOWN_ERROR, so these
     * five fields are one object.
     */
    public static final StatusCodeException FAILED = UNKNOWN_ERROR;
    public static final StatusCodeException FAILURE = UNKNOWN_ERROR;
    public static final StatusCodeException DEFAULT_ERROR = UNKNOWN_ERROR;
    public static final StatusCodeException defaultStatus = UNKNOWN_ERROR;
    public static final StatusCodeException UNKNOWN_FAILURE = UNKNOWN_ERROR;
    /**
     * Unlike the aliases above, this one follows GENERIC_FAILURE, which is a different status from
     * UNKNOWN_ERROR.
     */
    public static final StatusCodeException generic = GENERIC_FAILURE;

    // login failure reasons (LoginError reason ordinals 0..8) and the status for any other reason
    public static final StatusCodeException STATUS_FOR_REASON_0 = ACCOUNT_NOT_FOUND_PHONE;
    public static final StatusCodeException STATUS_FOR_REASON_1 = ACCOUNT_NOT_FOUND_EMAIL;
    /**
     * Reasons 2 and 3 have no earlier constant to reuse, so they wrap their own codes and are new
     * instances, unlike the other reason fields.
     */
    public static final StatusCodeException STATUS_FOR_REASON_2 = of(StatusCode.STATUS_FOR_REASON_2);
    public static final StatusCodeException STATUS_FOR_REASON_3 = of(StatusCode.STATUS_FOR_REASON_3);
    public static final StatusCodeException STATUS_FOR_REASON_4 = INCORRECT_PASSWORD;
    public static final StatusCodeException STATUS_FOR_REASON_5 = NO_PASSWORD;
    public static final StatusCodeException STATUS_FOR_REASON_6 = PASSWORD_REQUIRED;
    public static final StatusCodeException STATUS_FOR_REASON_7 = LOGIN_THROTTLED;
    public static final StatusCodeException STATUS_FOR_REASON_8 = NOT_ELIGIBLE_FOR_GAMES;
    /**
     * This is the only field that wraps StatusCode.LOGIN_REQUEST_FAILED, and no alias shares it.
     */
    public static final StatusCodeException STATUS_FOR_OTHER_REASON = of(StatusCode.LOGIN_REQUEST_FAILED);

    /**
     * The constructor is private and empty, and nothing in the class calls it, so the class only
     * carries constants.
     */
    private StatusCodes() {
    }

    /**
     * Each call builds a new StatusCodeException, so two calls with the same code would give two
     * different objects. Identity between fields comes only from alias assignment.
     */
    private static StatusCodeException of(StatusCode statusCode) {
        return new StatusCodeException(statusCode);
    }
}
