package app.request;

import app.keyexchange.EntityAuthData;

/** Stand-in for the MSL protocol core (the maker's library, which no registry serves): makes the device's entity authentication data from its configuration. */
public final class EntityAuthFactory {
    public static EntityAuthData create(final Object config) {
        return new EntityAuthData() {
            @Override
            public String toString() { return String.valueOf(config); }
        };
    }
}
