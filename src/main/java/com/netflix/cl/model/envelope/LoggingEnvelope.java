package com.netflix.cl.model.envelope;

import com.netflix.cl.model.JsonSerializer;

/**
 * What the logger hands its event sender: a batch of events with the state they were logged in.
 */
public interface LoggingEnvelope extends JsonSerializer {
    int getNumberOfEvents();
}
