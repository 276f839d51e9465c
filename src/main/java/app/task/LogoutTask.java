/*
 * Handles MSL error code 106030 by clearing the client's store, asking the user agent for an MSL
 * logout and reporting the event, all at most once per client.
 */
package app.task;

import java.util.concurrent.atomic.AtomicBoolean;

import app.auth2.MslClientBase;
import app.core2.DefaultSessionManager;
import com.netflix.msl.MslErrorException.ErrorHeader;

public final class LogoutTask extends BaseTask {
    static {
        initStrings19(false);
    }

    @Override
    public final int getCode() {
        return 106030;
    }

    @Override
    public final void execute() {
        MslClientBase client = this.session;
        AtomicBoolean started = client.started;
        // The check and the set happen under the flag's monitor, so of two concurrent executes on
        // one client only one goes on. Nothing here clears the flag, so later calls return at
        // once.
        synchronized(started) {
            if(client.started.get()) {
                return;
            }

            client.started.set(true);
        }

        // The store is cleared before the logout is requested, and the report is sent last.
        client.clearStore();
        DefaultSessionManager host = ((DefaultSessionManager)client.host);
        host.userAgent.requestMslLogout();
        ((DefaultSessionManager)client.host).reportError(logoutTag, null, null);
    }

    public LogoutTask(ErrorHeader header, MslClientBase session) {
        super(header, session);
    }

    static String logoutTag;

    public static void initStrings19(boolean repeat) {
        if(repeat) {
            initStrings19(false);
        }

        logoutTag = StateReportTask.decryptString("");
    }
}
