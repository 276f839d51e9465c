package app.auth.session

import com.netflix.mediaclient.service.Agent

/** The gamer-access agent ([GamerAccessAgent]) as the platform hands it out. */
interface GamerAccessService : Agent
