package app.deviceauth2;

/** What an MSL session's crypto ({@link app.core2.CryptoWrapper}) is delegated to: the device's DRM session. */
public interface KeyProvider {
}
