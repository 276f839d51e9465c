package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery;

/**
 * The sign-in screens' view of the {@link UserAgent} ({@link UserManagerImpl}): log-in, profiles and log-out, each
 * answered through a {@link UserManagerCallback}.
 */
public interface GameUserManager extends Agent {
    /** Hears the outcomes; a screen overrides those it waits for. */
    abstract class UserManagerCallback {
        public void onLoginConfigResponse(Status status, NgpLoginConfigurationQuery.Data response) {
        }

        public void onLoginComplete(Status status, String profileGuid, String profileName) {
        }

        public void onLogoutComplete(Status status, String message) {
        }

        public void onProfileChangeComplete(Status status, String profileGuid, String profileName, String message) {
        }

        public void onRefreshProfilesComplete(Status status) {
        }
    }

    UserProfile[] getAllProfiles();

    UserProfile getCurrentProfile();

    void fetchLoginConfig(UserManagerCallback callback);

    void login(LoginParams params, UserManagerCallback callback);

    void logout(UserManagerCallback callback);

    void selectProfile(String profileGuid, String pin, UserManagerCallback callback);

    void refreshProfiles(UserManagerCallback callback);

    void addCallback(UserManagerCallback callback);

    void removeCallback(UserManagerCallback callback);
}
