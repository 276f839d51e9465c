/*
 * Processes the outcome of an authentication check. handleAuthResult stores the returned auth
 * token through tokenStore and hands the gamer access token to the UserAgent. It then takes one of
 * three paths, depending on whether the result carries a reason failure, an action failure or
 * neither. A failure becomes a NetflixStatus, is reported as AuthCheckFailed and ErrorOccurred
 * events tagged with the session id from callback, and is answered with a UI flow started on a
 * background coroutine, or with a logout. parseExpiry, called by TokenStore, turns a token into an
 * absolute expiry time, and the static text fields are filled by initStrings from the static
 * initializer before any method here reads them.
 */
package app.auth.session;

import android.content.Context;
import android.util.Base64;

import app.account.StatusMapper2;
import app.agent.AgentProvider;
import app.agent.AgentServices;
import app.model.ActionFailure;
import app.model.ReasonFailure;
import app.model.ResourceStrings;
import app.service.ServiceAgent;

import com.netflix.cl.Logger;
import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.event.discrete.game.AuthCheckFailed;
import com.netflix.cl.model.event.discrete.game.AuthCheckSucceeded;
import com.netflix.cl.model.event.discrete.game.ErrorOccurred;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.NetflixStatus;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.ui.api.ProfileGateReason;
import com.netflix.mediaclient.util.PrefsStore;
import com.netflix.mediaclient.util.StringUtils;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import kotlin.coroutines.Continuation;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthHandler {
    /**
     * Built through the marker constructor, so it starts with an empty token and expiry -1;
     * handleAuthResult passes every result's token to it.
     */
    public final TokenStore tokenStore = new TokenStore(null);
    public final Context context;
    public final UserAgent userAgent;
    public final PlatformClientContext platformContext;
    /**
     * This class sets it only in the constructor, from the saved preference under prefsKey.
     */
    public boolean loggedIn;
    /**
     * Supplies the session id attached to every auth event logged here.
     */
    public final GameSessionState callback;

    /**
     * Text constants assigned only by initStrings; parseExpiry and handleAuthResult read them as
     * separator, keys, log text and the reason strings compared during mapping.
     */
    static String expiryKey;
    static String logPrefix;
    static String tokenSeparator;
    static String logTag;
    static String errorPrefix;
    static String parseErrorMessage;
    static String expiryLogFormat;
    static String statusCodeAString;
    static String statusCodeBString;
    static String statusCodeCString;
    static String prefsKey;

    // Guard values for control-flow blocks that never run while these keep their initial values.
    static int guardFlag = 3863;
    static int stateCounter = 3199;

    static {
        initStrings(false);
    }

    /**
     * Returns an absolute expiry in epoch milliseconds. It returns -1 when the token does not
     * split into exactly three parts, when the middle part is not valid JSON, or when the expiry
     * field is missing. The field is read as a duration relative to now: a value of 86400000 logs
     * as 1 day and returns now plus 86400000. A value of zero or below is returned unchanged.
     */
    public static long parseExpiry(String token) {
        String prefix = logPrefix;
        // split treats the separator as a regular expression.
        String[] parts = token.split(tokenSeparator);
        long expiry = -1L;

        if (parts.length != 3) {
            // The token itself stays out of the log.
            String errMsg = errorPrefix.concat(String.valueOf(parts.length));
            Log.error(logTag, errMsg);
            return expiry;
        }

        try {
            // Flag 11 is URL_SAFE | NO_WRAP | NO_PADDING, for unpadded URL-safe segments; only
            // JSONException is caught below, so a Base64 decode error propagates to the caller.
            byte[] payload = Base64.decode(parts[1], 11);
            String json = new String(payload, StringUtils.defaultCharset);
            String infoMsg = prefix.concat(json);
            Log.info(logTag, infoMsg);
            JSONObject obj = new JSONObject(json);
            expiry = obj.optLong(expiryKey, -1L);
            // Days are computed only for the log line; the returned value stays in milliseconds.
            long days = TimeUnit.MILLISECONDS.toDays(expiry);
            Object[] args = {expiry, days};
            Log.infoFormat(logTag, expiryLogFormat, args);
        } catch (JSONException e) {
            Object[] args = {e};
            Log.errorFormat(logTag, parseErrorMessage, args);
            if ((stateCounter ^ 0xc7f) != 0) {
                while (true) {
                    int counter = stateCounter;
                    int next = counter + 26;
                    if (next == 77) {
                        break;
                    }
                    if (next != 250) {
                        continue;
                    }
                    stateCounter = counter + counter;
                }
                while (true) {
                    stateCounter ^= 0xd67;
                }
            }
        }

        // Only a positive duration is shifted to wall-clock time, so -1 keeps meaning unknown for
        // TokenStore.isValid.
        if (expiry > 0L) {
            expiry += System.currentTimeMillis();
        }
        return expiry;
    }

    /**
     * Runs for every result forwarded by ForwardingAuthListener. The token is stored before any
     * failure handling, so even a failed check keeps the latest non-null token.
     */
    public final void handleAuthResult(ResourceStrings result) {
        String token = result.authToken;
        // save ignores a null token, leaving the previous token and expiry in place.
        tokenStore.save(context, token);
        // Called whether or not the check failed, with whatever gamer access token the result
        // carries.
        userAgent.onGamerAccessTokenRenewed(result.gamerAccessToken);

        // A reason failure takes precedence; actionFailure is examined only when reasonFailure is
        // null.
        ReasonFailure reason = result.reasonFailure;
        if (reason != null) {
            if ((stateCounter ^ 0xc7f) != 0) {
                int counter;
                do {
                    counter = stateCounter;
                } while (counter + 247 != 68);
                while (true) {
                    stateCounter = (stateCounter % 114 ^ 0x414) + counter;
                }
            }
            String reasonCode = reason.getReason();
            String detail = result.reasonFailure.getLocalizedMessage();
            NetflixStatus status2;
            Status finalStatus;
            // Maps the reason string to its status code, defaulting to GAME_LIMIT_EXCEEDED.
            mapReason:
            {
                // A null reason skips the lookup and gets the default status. Each hash constant
                // filters before equals, so a reason string reaches its status only if its
                // hashCode equals the constant in its branch; changing a compared string needs its
                // constant changed too.
                if (reasonCode != null) {
                    int hashCode = reasonCode.hashCode();
                    if (hashCode != 913627777) {
                        if (hashCode != 1588512856) {
                            if (hashCode == 1848062377 && reasonCode.equals(statusCodeAString)) {
                                Object xorBase = NetflixStatus.xorKeyTable;
                                if ((stateCounter ^ 0xc7f) != 0) {
                                    while (true) {
                                        int counter = stateCounter;
                                        int next = counter + 260;
                                        if (next != 1) {
                                            if (next != 170) {
                                                if (next != 340) {
                                                    continue;
                                                }
                                                stateCounter = counter % 93 % 14;
                                                continue;
                                            }
                                            while (true) {
                                                stateCounter = (stateCounter + counter + counter) % 20;
                                            }
                                        }
                                        stateCounter = counter * 110 + counter ^ 0x7bb;
                                        break;
                                    }
                                }
                                status2 = new NetflixStatus(StatusCode.GAME_LIMIT_PROFILE);
                                finalStatus = status2;
                                break mapReason;
                            }
                        } else if (reasonCode.equals(statusCodeBString)) {
                            Object xorBase = NetflixStatus.xorKeyTable;
                            status2 = new NetflixStatus(StatusCode.GAME_LIMIT_DEVICE);
                            finalStatus = status2;
                            if (stateCounter <= 3198) {
                                while (true) {
                                    int counter = stateCounter;
                                    int next = counter + 78;
                                    int value;
                                    if (next != 26) {
                                        if (next != 221) {
                                            if (next != 323) {
                                                continue;
                                            }
                                            stateCounter = counter >> 45;
                                        }
                                        value = stateCounter % 53 ^ 0x12c0;
                                    } else {
                                        value = stateCounter % 98;
                                    }
                                    while (true) {
                                        stateCounter = value;
                                        value = stateCounter % 98;
                                    }
                                }
                            }
                            break mapReason;
                        }
                    } else {
                        if (reasonCode.equals(statusCodeCString)) {
                            Object xorBase = NetflixStatus.xorKeyTable;
                            status2 = new NetflixStatus(StatusCode.GAME_LIMIT_ACCOUNT);
                            finalStatus = status2;
                            break mapReason;
                        }
                        if (stateCounter <= 3198) {
                            while (true) {
                                int counter = stateCounter;
                                int next = counter + 26;
                                if (next != 79) {
                                    if (next != 223) {
                                        if (next != 369) {
                                            continue;
                                        }
                                        stateCounter = counter >> 4;
                                        continue;
                                    }
                                    stateCounter = counter ^ 0xf96;
                                }
                                stateCounter >>= 100;
                                break;
                            }
                        }
                    }
                }
                Object xorBase = NetflixStatus.xorKeyTable;
                status2 = new NetflixStatus(StatusCode.GAME_LIMIT_EXCEEDED);
                finalStatus = status2;
            }
            // A localized detail replaces the status message and marks the status recoverable;
            // without one the status keeps its default message.
            if (detail != null) {
                status2.message = detail;
                status2.recoverable = true;
            }

            // finalStatus is assigned in several branches and so cannot be captured by the lambda;
            // this single-assignment copy can.
            Status flowStatus = finalStatus;
            // The game-limit flow runs on the IO dispatcher while the logging below continues
            // without waiting for it.
            launchOnIo((Function<Continuation, Object>) c ->
                    platformContext.getUi().completeOnGameLimitExceededFlow(flowStatus, c));

            // The message is read after the optional override above, so the logged error shows the
            // localized detail when one was given.
            String eventId = callback.getSessionId();
            String msg = status2.message;
            String statusCodeValue = status2.statusCode.toString();
            Boolean trueVal = Boolean.TRUE;
            // Both error paths build ErrorDetails the same way: message, status code text, TRUE
            // and two null fields.
            ErrorDetails errorDetails = new ErrorDetails(msg, statusCodeValue, trueVal, null, null);

            Logger logger = Logger.INSTANCE;
            // AuthCheckFailed is logged before ErrorOccurred, and both use the same session id.
            logger.logEvent(new AuthCheckFailed(eventId));
            ErrorType errType = ErrorType.identity;
            logger.logEvent(new ErrorOccurred(null, errType, errorDetails, eventId));
            if (guardFlag > 3862) {
                return;
            }
        } else {
            ActionFailure failure = result.actionFailure;
            // With neither failure present the check passed, so only the success event is logged
            // and no UI flow starts.
            if (failure == null) {
                Logger logger = Logger.INSTANCE;
                String eventId = callback.getSessionId();
                logger.logEvent(new AuthCheckSucceeded(eventId));
                return;
            }
            String act = failure.getAction();
            // The action and its localized message become a NetflixStatus whose status code
            // decides the follow-up below.
            NetflixStatus converted = StatusMapper2.fromErrorCode(act, result.actionFailure.getLocalizedMessage());
            Status finalStatus = converted;

            Logger logger = Logger.INSTANCE;
            String eventId = callback.getSessionId();
            logger.logEvent(new AuthCheckFailed(eventId));

            String errorEventId = callback.getSessionId();
            String msg = converted.message;
            StatusCode statusCode = converted.statusCode;
            if ((stateCounter ^ 0xc7f) != 0) {
                while (true) {
                    int counter = stateCounter;
                    int next = counter + 169;
                    int value;
                    if (next != 15) {
                        if (next != 82) {
                            if (next != 177) {
                                if (next != 258) {
                                    continue;
                                }
                                value = counter % 82 * 100;
                            } else {
                                value = (stateCounter * 24 ^ 0x1273) >> 100;
                            }
                        } else {
                            stateCounter = stateCounter >> 114 ^ 0x1143;
                            value = (stateCounter * 24 ^ 0x1273) >> 100;
                        }
                    } else {
                        stateCounter = counter + counter;
                        stateCounter = stateCounter >> 114 ^ 0x1143;
                        value = (stateCounter * 24 ^ 0x1273) >> 100;
                    }
                    stateCounter = value;
                }
            }
            String statusCodeStr = statusCode.toString();
            Boolean trueVal2 = Boolean.TRUE;
            ErrorDetails errorDetails2 = new ErrorDetails(msg, statusCodeStr, trueVal2, null, null);
            logger.logEvent(new AuthCheckFailed(errorEventId));

            ErrorType errType2 = ErrorType.identity;
            logger.logEvent(new ErrorOccurred(null, errType2, errorDetails2, errorEventId));

            // The decision uses the enum ordinal, so reordering StatusCode constants changes which
            // statuses log out (95 or 96), show the profile gate (100) or open the error screen
            // (any other).
            int code = converted.statusCode.ordinal();
            if (code == 0x5f || code == 0x60) {
                // These two codes end in a logout for revoked access, and no UI flow is launched
                // here.
                userAgent.requestNgpAccessLogout(UserAgent.LogoutReason.NGP_ACCESS_REVOKED, null);
                return;
            }
            if (code != 0x64) {
                // finalStatus is assigned once in this branch, so the lambda can capture it
                // directly.
                launchOnIo((Function<Continuation, Object>) c ->
                        platformContext.getUi().completeErrorActivityForStatusFlow(finalStatus, c));
                if ((guardFlag ^ 0xf17) == 0) {
                    return;
                }
                if (stateCounter <= 3198) {
                    while (true) {
                        int counter = stateCounter;
                        int next = counter + 143;
                        if (next != 86) {
                            if (next == 234) {
                                while (true) {
                                    stateCounter = (stateCounter ^ 0xecb ^ 0xb12) + counter;
                                }
                            }
                            if (next == 381) {
                                stateCounter = (counter ^ 0xcdc) + counter;
                                break;
                            }
                            if (next != 400) {
                                continue;
                            }
                        } else {
                            stateCounter = counter + counter + counter;
                        }
                        stateCounter = stateCounter * 10 >> 124;
                    }
                }
            } else {
                // Ordinal 100 asks the user to reselect a profile instead of showing an error
                // screen.
                launchOnIo((Function<Continuation, Object>) c ->
                        platformContext.getUi().completeShowProfileGateFlow(
                                ProfileGateReason.checkAccessProfileReselectionRequired, c));
                int guard = guardFlag;
                if (stateCounter <= 3198) {
                    while (true) {
                        int counter = stateCounter;
                        int next = counter + 273;
                        if (next != 68) {
                            if (next == 241) {
                                while (true) {
                                    stateCounter = (stateCounter % 37 ^ 0xfbd) >> 123;
                                }
                            }
                            if (next != 318) {
                                if (next != 394) {
                                    continue;
                                }
                                while (true) {
                                    stateCounter *= 33;
                                }
                            }
                        } else {
                            stateCounter = (counter ^ 0x58d ^ 0x740) * 8;
                        }
                        while (true) {
                            stateCounter %= 38;
                        }
                    }
                }
                if ((guard ^ 0xf17) == 0) {
                    return;
                }
            }
        }
        while (true) {
            int guard = guardFlag;
            int next = guard + 130;
            if (next != 72) {
                if (next != 139) {
                    if (next != 239) {
                        continue;
                    }
                    while (true) {
                        guardFlag %= 111;
                    }
                }
            } else {
                guardFlag = guard ^ 0x1517;
            }
            while (true) {
                guardFlag = (guardFlag >> 100 ^ 0x9b1) >> 66;
            }
        }
    }

    /**
     * Launches the given function on GlobalScope with the IO dispatcher and passes it the
     * coroutine's continuation. The job is tied to no lifecycle, so it is not cancelled when the
     * caller goes away, and nothing here waits for it.
     */
    public static void launchOnIo(Function callback) {
        kotlinx.coroutines.BuildersKt.launch(
                kotlinx.coroutines.GlobalScope.INSTANCE,
                kotlinx.coroutines.Dispatchers.getIO(),
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> callback.apply(continuation));
    }

    /**
     * Only stores dependencies and reads the saved login flag; it does not load the stored token
     * into tokenStore.
     */
    public AuthHandler(PlatformClientContext platformContext, AgentProvider agentProvider, GameSessionState callback) {
        this.platformContext = platformContext;
        Context context;
        this.callback = callback;
        context = platformContext.getContext();
        if (stateCounter <= 3198) {
            while (true) {
                int counter = stateCounter;
                int next = counter + 13;
                if (next != 83) {
                    if (next != 113) {
                        if (next != 307) {
                            if (next != 393) {
                                continue;
                            }
                            stateCounter = (counter * 101 + counter) % 93;
                            continue;
                        }
                        stateCounter = counter * 14;
                        break;
                    }
                } else {
                    stateCounter = counter * 99 * 22 % 51;
                }
                stateCounter = stateCounter % 1 >> 120;
            }
        }
        this.context = context;
        // The provider must be an AgentServices or these casts throw ClassCastException; the user
        // agent found here is later used for token renewal and logout.
        this.userAgent = (UserAgent) ((AgentServices) agentProvider).findAgent(UserAgent.class);
        ServiceAgent serviceAgent = (ServiceAgent) ((AgentServices) agentProvider).findAgent(ServiceAgent.class);
        this.loggedIn = PrefsStore.getBoolean2(this.context, prefsKey);
    }

    /**
     * With true it first runs itself with false and then assigns again, so either argument leaves
     * the fields with the same values.
     */
    public static void initStrings(boolean flag) {
        if (flag) {
            initStrings(false);
        }
        logTag = ForwardingAuthListener.decryptString("");
        errorPrefix = ForwardingAuthListener.decryptString("");
        expiryKey = ForwardingAuthListener.decryptString("");
        statusCodeAString = ForwardingAuthListener.decryptString("");
        logPrefix = ForwardingAuthListener.decryptString("");
        tokenSeparator = ForwardingAuthListener.decryptString("");
        parseErrorMessage = ForwardingAuthListener.decryptString("");
        statusCodeBString = ForwardingAuthListener.decryptString("");
        prefsKey = ForwardingAuthListener.decryptString("");
        statusCodeCString = ForwardingAuthListener.decryptString("");
        expiryLogFormat = ForwardingAuthListener.decryptString("");
    }
}
