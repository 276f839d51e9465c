package app.settings

import com.netflix.mediaclient.service.Agent

/** The profile agent ([ProfileService2]) as the platform hands it out. */
interface PlayerIdentityStore : Agent
