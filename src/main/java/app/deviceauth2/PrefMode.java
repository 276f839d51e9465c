package app.deviceauth2;

/** The device's DRM session as {@link DeviceAuthManager} hands it out for an MSL session's crypto. */
public interface PrefMode extends KeyProvider {
}
