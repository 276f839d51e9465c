package app.service;

import com.netflix.mediaclient.service.Agent;

/** An agent of the platform that AuthHandler looks up among the started agents (it uses none of its members). */
public interface ServiceAgent extends Agent {
}
