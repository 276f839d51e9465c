package com.netflix.mediaclient.servicemgr.interface_.user;

/** A profile of the signed-in account, with the gamer identity and token that the SDK keeps for it. */
public interface UserProfile {
    String getProfileGuid();

    String getProfileName();

    String getAvatarUrl();

    String getFullHandle();

    HandleConfiguration getHandleConfiguration();

    String getPrimaryLanguage();

    boolean isPrimaryProfile();

    boolean isKidsProfile();

    boolean isProfilePinLocked();

    String getUcid();

    void setUcid(String ucid);

    String getGamerProfileId();

    void setGamerProfileId(String gamerProfileId);

    String getGamerAccessToken();

    void setGamerAccessToken(String gamerAccessToken);

    String getGamePreferredLanguage();

    void setGamePreferredLanguage(String language);

    String getGameDefaultLanguage();
}
