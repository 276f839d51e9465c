package com.netflix.mediaclient.service.user

import achievements.graphql.AccountInfo
import achievements.graphql.Details
import app.graphql.input.DiscoveryMenuSetting

/*
 * The platform's settings document (the profile agent's SettingsStore) read under the names the user and access
 * code give its fields: the shared account switches, the pre-play screen (profile gate or home menu) and the legacy
 * gamer access switch. The document's fields keep the names of its first reader; each is read here in its place.
 */

/** The switches of the account shared with the other apps on the device. */
val Details.sharedAccountConfig: AccountInfo? get() = accountInfo

val AccountInfo.isSharedLogoutDisabled: Boolean? get() = rpcConnected

val AccountInfo.isSsoDisabled: Boolean? get() = steamConnected

/** The screen shown before play: the profile gate or the home menu; none when the document sets neither. */
val Details.discoveryMenuSetting: DiscoveryMenuSetting?
    get() = detailsPartC?.let { setting -> DiscoveryMenuSetting.entries.firstOrNull { it.name == setting.name } }

val Details.isLegacyAccessEnabled: Boolean? get() = zenvaDexSettingsEnabled
