package app.auth2;

/** Keeps the server's RSA public keys. */
public interface RsaKeyStoreSource {
}
