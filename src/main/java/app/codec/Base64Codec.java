package app.codec;

/** The Base64 codec the MSL client encodes its keys and payloads with. */
public final class Base64Codec {
    public static Object instance;

    public static void setInstance(Object codec) { instance = codec; }
}
