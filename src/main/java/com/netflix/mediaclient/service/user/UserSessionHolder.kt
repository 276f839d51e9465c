package com.netflix.mediaclient.service.user

import app.settings.PlayerIdentityStore

class UserSessionHolder
/**
 * Instantiates a new user session holder.
 *
 * @param sessionStore the session store
 */
(sessionStore: PlayerIdentityStore) {
    var enabled: Boolean = false
    val sessionStore: PlayerIdentityStore = sessionStore
}
