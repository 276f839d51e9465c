package app.core2

import com.netflix.mediaclient.service.Agent

/** The MSL agent ([AgentHost]) as its callers hold it. */
interface Agent2 : Agent
