package retry;

import com.netflix.cl.model.event.Event;

/** Holds the event a retry policy is tracking. */
public interface EventSource {
    /** Returns the pending event and clears it. */
    Event consumeEvent();
}
