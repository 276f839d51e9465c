package app.deviceauth2;

/** The init data of the key request that tells whether the device is provisioned. */
final class KeyRequestInitData {
    static final byte[] DEFAULT_INIT_DATA = new byte[0];
}
