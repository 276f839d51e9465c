package device.identity;

/** Provides the device's ESN. */
public interface IdentityProvider {
    String getEsn();
}
