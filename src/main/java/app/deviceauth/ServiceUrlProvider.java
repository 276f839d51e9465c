/*
 * Builds service URLs from a base URL plus a part chosen by an environment setting kept in
 * preferences. buildUrlString picks a host, letting a stored host override win over the
 * environment, and appends an optional path. getUrl picks a suffix by environment alone and caches
 * the URL on first success. Both read the environment through loadEnvironment, and all fixed texts
 * come from static strings decoded when the class loads.
 */
package app.deviceauth;

import android.content.Context;

import app.agent.EventLogger;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.PrefsStore;
import com.netflix.mediaclient.util.StringUtils;
import com.netflix.nfgsdk.internal.PlatformClientContext;
import device.identity.DeviceInfoBase;
import achievements.EndpointUrlProvider;

import java.net.MalformedURLException;
import java.net.URL;

public final class ServiceUrlProvider implements EndpointUrlProvider {
    static String baseUrl;
    static String defaultHost;
    static String defaultSuffix;
    static String environmentLogMessage;
    static String environmentPrefKey;
    static String hostLogTag;
    static String hostOverrideLogPrefix;
    static String hostOverridePrefKey;
    static String logTag;
    static String malformedUrlMessage;
    static String productionHost;
    static String productionSuffix;
    static String stagingHost;
    static String stagingSuffix;
    static String urlSuffix;

    public final Context context;
    public URL cachedUrl;
    public final PlatformClientContext platformContext;
    public URL secondaryUrl;

    static {
        initStrings(false);
    }

    public final String buildUrlString(String path) {
        StringBuilder base = new StringBuilder(baseUrl);
        String host = defaultHost;
        String hostOverride = PrefsStore.getString(this.context, hostOverridePrefKey, "");
        if (StringUtils.isEmpty(hostOverride)) {
            // The choice goes by the enum's ordinal, not its value field: 1 gives the staging
            // host, 2 or 3 the production host, and 0 or any other ordinal keeps the default host.
            int i = loadEnvironment(this.context).ordinal();
            if (i != 0) {
                if (i == 1) {
                    host = stagingHost;
                } else if (i == 2 || i == 3) {
                    host = productionHost;
                }
            }
        } else {
            host = hostOverride;
            if (Log.enabled) {
                Log.debug(hostLogTag, hostOverrideLogPrefix + hostOverride);
            }
        }
        base.append(host);
        // A null path yields only the base URL plus host.
        if (path != null) {
            base.append(path);
        }
        return base.toString();
    }

    public static ConnectivityType loadEnvironment(Context context) {
        ConnectivityType env = ConnectivityType.DEFAULT;
        // -1 comes back when nothing is stored, and any negative value keeps DEFAULT. A stored
        // value that matches no constant's value also keeps DEFAULT.
        int pref = PrefsStore.getInt(context, environmentPrefKey, -1);
        if (pref >= 0) {
            for (ConnectivityType type : ConnectivityType.values()) {
                if (type.value == pref) {
                    env = type;
                    break;
                }
            }
        }
        Object[] args = new Object[] { env };
        Log.debugFormat(logTag, environmentLogMessage, args);
        return env;
    }

    public ServiceUrlProvider(PlatformClientContext platformContext) {
        this.context = platformContext.getContext();
        // Constructing a provider has the side effect of setting the logger's session id from the
        // device string.
        EventLogger.setSessionId(DeviceInfoBase.buildDeviceString());
        this.platformContext = platformContext;
    }

    public static void initStrings(boolean reset) {
        if (reset) {
            initStrings(false);
        }
        logTag = DeviceIdLoadTask.decryptString("");
        productionSuffix = DeviceIdLoadTask.decryptString("");
        environmentPrefKey = DeviceIdLoadTask.decryptString("");
        productionHost = DeviceIdLoadTask.decryptString("");
        urlSuffix = DeviceIdLoadTask.decryptString("");
        hostOverridePrefKey = DeviceIdLoadTask.decryptString("");
        defaultHost = DeviceIdLoadTask.decryptString("");
        stagingSuffix = DeviceIdLoadTask.decryptString("");
        stagingHost = DeviceIdLoadTask.decryptString("");
        environmentLogMessage = DeviceIdLoadTask.decryptString("");
        hostOverrideLogPrefix = DeviceIdLoadTask.decryptString("");
        malformedUrlMessage = DeviceIdLoadTask.decryptString("");
        baseUrl = DeviceIdLoadTask.decryptString("");
        hostLogTag = DeviceIdLoadTask.decryptString("");
        defaultSuffix = DeviceIdLoadTask.decryptString("");
    }

    /**
     * Once built, the same URL is returned on every later call, so later environment changes do
     * not reach this instance; the host override is never consulted here.
     */
    public final URL getUrl() {
        URL cached = this.cachedUrl;
        if (cached != null) {
            return cached;
        }
        StringBuilder url = new StringBuilder(baseUrl);
        String suffix = defaultSuffix;
        int i = loadEnvironment(this.context).ordinal();
        if (i != 0) {
            if (i == 1) {
                suffix = stagingSuffix;
            } else if (i == 2 || i == 3) {
                suffix = productionSuffix;
            }
        }
        url.append(suffix).append(urlSuffix);
        try {
            URL result = new URL(url.toString());
            this.cachedUrl = result;
            return result;
        } catch (MalformedURLException e) {
            throw new IllegalStateException(malformedUrlMessage, e);
        }
    }
}
