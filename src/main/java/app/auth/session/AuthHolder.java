/*
 * Creates and holds one AuthHandler, built from the platform context, agent provider and session
 * callback passed to its constructor.
 */
package app.auth.session;

import app.agent.AgentProvider;

import com.netflix.nfgsdk.internal.PlatformClientContext;

public final class AuthHolder {
    public final AuthHandler handler;

    static int unusedFlag = 2971;

    public AuthHolder(PlatformClientContext context, AgentProvider agentProvider, GameSessionState callback) {
        this.handler = new AuthHandler(context, agentProvider, callback);
    }
}
