package com.netflix.mediaclient.ui.menu

/** Which menu the SDK shows: the discovery home before or after play, or the profile gate before play. */
enum class MenuSettingType {
    DISCOVERY_HOME_PRE_PLAY, DISCOVERY_HOME_POST_PLAY, DISCOVERY_PROFILE_GATE_PRE_PLAY;

    /** The home page the menu asks for: the setting's own name, as DiscoveryMenuSetting's raw value is. */
    val path: String get() = name
}
