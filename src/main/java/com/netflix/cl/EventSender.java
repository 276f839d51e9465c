package com.netflix.cl;

import com.netflix.cl.model.envelope.LoggingEnvelope;

/**
 * Delivers the envelopes the logger flushes.
 */
public interface EventSender {
    void enqueueEnvelope(LoggingEnvelope envelope);

    /** Delivers at once, under the given profile when there is one. */
    void sendEnvelopeWithProfile(LoggingEnvelope envelope, String profileGuid);
}
