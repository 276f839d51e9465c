package app.support;

import app.encoding.MessageFilter;

/** Makes the filter of the MSL client's message streams for its configuration. */
public final class ResourceReleaser {
    public static MessageFilter createFilter(final Object config) {
        return new MessageFilter() {};
    }
}
