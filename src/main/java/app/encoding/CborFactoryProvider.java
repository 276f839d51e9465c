package app.encoding;

import com.fasterxml.jackson.dataformat.cbor.CBORFactory;
import com.fasterxml.jackson.dataformat.cbor.CBORGenerator;

/** The CBOR factory MSL data is read and written with: what it writes starts with the self-describing tag. */
public final class CborFactoryProvider {
    private static final CBORFactory factory = CBORFactory.builder().enable(CBORGenerator.Feature.WRITE_TYPE_HEADER).build();

    public static CBORFactory getFactory() { return factory; }
}
