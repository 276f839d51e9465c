package app.encoding;

import com.fasterxml.jackson.dataformat.cbor.CBORFactory;

/** The CBOR factory MSL data is read and written with. */
public final class CborFactoryProvider {
    private static final CBORFactory factory = new CBORFactory();

    public static CBORFactory getFactory() { return factory; }
}
