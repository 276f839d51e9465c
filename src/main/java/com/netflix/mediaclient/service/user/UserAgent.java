package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository;
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery;

/**
 * The agent that holds the signed-in account and its profiles: the player's sign-in state, the current profile,
 * and the log-in, log-out and profile switch flows ({@link UserAgentImpl}).
 */
public interface UserAgent extends Agent {
    /** Signed out (no current profile), signed in on a complete profile, or on a profile still to be completed. */
    enum UserState { LOGGED_OUT, LOGGED_IN, PROFILE_REQUIRED }

    enum LogoutReason { USER_LOGOUT, NGP_ACCESS_REVOKED, TOKEN_EXPIRED, MSL_LOGOUT, SHARED_LOGOUT }

    interface NgpLoginConfigCallback {
        void onLoginConfigSuccess(NgpLoginConfigurationQuery.Data response);

        void onLoginConfigFail(Status status);
    }

    UserProfile[] getAllProfiles();

    String getCurrentAppLanguage();

    String getCurrentPlayerId();

    UserProfile getCurrentProfile();

    String getCurrentProfileGuid();

    MSLUserCredentialRegistry getMSLUserCredentialRegistry();

    MSLUserCredentialRegistry getMSLUserCredentialRegistry(String profileGuid);

    GraphQLRepository getGraphQLRepository();

    UserState getUserState();

    boolean isCurrentProfileActivated();

    boolean isUserLoggedIn();

    boolean shouldShowProfileGateOrMenu();

    boolean oneTimeDeleteUserData();

    void onGamerAccessTokenRenewed(String token);

    void setPreferredLanguage(String language);

    void addListener(UserStatusListener listener);

    void removeListener(UserStatusListener listener);

    void getNgpLoginConfiguration(NgpLoginConfigCallback callback);

    void loginUser(LoginParams params, UserAgentCallback callback);

    void selectProfile(String profileGuid, String pin, UserAgentCallback callback);

    void refreshProfiles(RefreshAccountWorkflow.RefreshAccountCallback callback);

    void logoutUser(UserAgentCallback callback);

    void requestNgpAccessLogout(LogoutReason reason, UserAgentCallback callback);

    void requestSharedLogout();

    void requestMslLogout();
}
