package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.android.app.Status;

/** Hears the end of a log-in, log-out or profile switch that was asked of the {@link UserAgent}. */
public interface UserAgentCallback {
    void onLoginComplete(Status status, String profileGuid, String profileName);

    void onLogoutComplete(Status status, String message);

    void onProfileChangeComplete(Status status, String profileGuid, String profileName, String message);
}
