package app.agent

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent

/** The platform's start state: its status, and the agent that failed, if one did. */
class PlatformStartState(val status: Status, val agent: Agent?)
