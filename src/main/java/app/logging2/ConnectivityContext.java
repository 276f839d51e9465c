/*
 * Mirrors the device's active network into the logger's exclusive connection contexts. For mobile,
 * Wi-Fi or Ethernet it adds the matching context when connected or connecting, and removes it when
 * not; in each case it removes the other two. Without a connectivity service or an active network,
 * all three contexts are removed. Any other network type is only logged, and the contexts already
 * set stay as they are. The class has only static members, and BackgroundEventSender calls the
 * update when it is constructed.
 */
package app.logging2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.netflix.cl.Logger;
import com.netflix.cl.model.context.MobileConnection;
import com.netflix.cl.model.context.WifiConnection;
import com.netflix.cl.model.context.WiredConnection;
import com.netflix.mediaclient.Log;

public final class ConnectivityContext {

    static String logTag;
    static String noServiceMessage;
    static String noActiveNetworkMessage;
    static String unknownNetworkMessage;
    static String connectivityStatePrefix;
    static String typeSeparator;
    static String updateMessage;
    static String connectivityService;

    static {
        initConnectivityStrings(false);
    }

    public static void updateConnectivityContext(Context context) {
        // The application context is used so that no shorter-lived context is held during the
        // lookup.
        context = context.getApplicationContext();
        Log.debug(logTag, updateMessage);
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(connectivityService);
        // A missing service and a missing active network are handled the same way: every
        // connection context is cleared.
        if (manager == null) {
            Log.warn(logTag, noServiceMessage);
            Logger.INSTANCE.removeExclusiveContext(WiredConnection.class);
            Logger.INSTANCE.removeExclusiveContext(WifiConnection.class);
            Logger.INSTANCE.removeExclusiveContext(MobileConnection.class);
            return;
        }
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo == null) {
            Log.warn(logTag, noActiveNetworkMessage);
            Logger.INSTANCE.removeExclusiveContext(WiredConnection.class);
            Logger.INSTANCE.removeExclusiveContext(WifiConnection.class);
            Logger.INSTANCE.removeExclusiveContext(MobileConnection.class);
            return;
        }
        // A network that is still connecting counts as connected, so its context is added before
        // the link is fully up.
        boolean connected = networkInfo.isConnectedOrConnecting();
        int type = networkInfo.getType();
        // Builds prefix, state, separator, type; for example prefix + "true" + separator + "1" for
        // a connected Wi-Fi network.
        if (Log.enabled) Log.debug(logTag, new StringBuilder(connectivityStatePrefix).append(connected).append(typeSeparator).append(type).toString());
        // Network types: 0 and 6 mobile, 1 Wi-Fi, 9 Ethernet.
        if (type != 1) {
            // Example: type 6 while connected adds MobileConnection and removes Wired and Wifi;
            // type 0 while disconnected removes all three.
            if (type == 0 || type == 6) {
                if (connected) {
                    Logger.INSTANCE.addContext(new MobileConnection());
                } else {
                    Logger.INSTANCE.removeExclusiveContext(MobileConnection.class);
                }
                Logger.INSTANCE.removeExclusiveContext(WiredConnection.class);
                Logger.INSTANCE.removeExclusiveContext(WifiConnection.class);
                return;
            }
            // Example: type 9 while connected adds WiredConnection and removes Wifi and Mobile.
            if (type == 9) {
                if (connected) {
                    Logger.INSTANCE.addContext(new WiredConnection());
                } else {
                    Logger.INSTANCE.removeExclusiveContext(WiredConnection.class);
                }
                Logger.INSTANCE.removeExclusiveContext(WifiConnection.class);
                Logger.INSTANCE.removeExclusiveContext(MobileConnection.class);
                return;
            }
            // Any other type, such as 7, returns here without adding or removing a context.
            Log.debug(logTag, new StringBuilder(unknownNetworkMessage).append(type).toString());
            return;
        }
        // Reached only for type 1.
        if (connected) {
            Logger.INSTANCE.addContext(new WifiConnection());
        } else {
            Logger.INSTANCE.removeExclusiveContext(WifiConnection.class);
        }
        Logger.INSTANCE.removeExclusiveContext(WiredConnection.class);
        Logger.INSTANCE.removeExclusiveContext(MobileConnection.class);
    }

    /**
     * Called with false from the static initializer; with true it runs itself first and then
     * assigns every field again.
     */
    public static void initConnectivityStrings(boolean should_init_chained){
        if (should_init_chained) {
            initConnectivityStrings(false);
        }
        logTag = StringDecoder.decode("");
        unknownNetworkMessage = StringDecoder.decode("");
        connectivityStatePrefix = StringDecoder.decode("");
        typeSeparator = StringDecoder.decode("");
        updateMessage = StringDecoder.decode("");
        connectivityService = StringDecoder.decode("");
        noActiveNetworkMessage = StringDecoder.decode("");
        noServiceMessage = StringDecoder.decode("");
    }
}
