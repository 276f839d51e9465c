package app.encoding;

import com.fasterxml.jackson.core.JsonFactory;

/** The JSON factory MSL data is read and written with. */
public final class JsonFactoryProvider {
    private static final JsonFactory factory = new JsonFactory();

    public static JsonFactory getFactory() { return factory; }
}
