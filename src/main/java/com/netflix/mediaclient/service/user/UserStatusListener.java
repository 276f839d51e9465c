package com.netflix.mediaclient.service.user;

/** Hears the player sign in, switch profile or sign out. */
public interface UserStatusListener {
    void onLogin();

    void onProfileChange(boolean success);

    void onLogout(UserAgent.LogoutReason logoutReason);
}
