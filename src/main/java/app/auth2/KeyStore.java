package app.auth2;

/** Keeps the server's EC public keys. */
public interface KeyStore {
}
