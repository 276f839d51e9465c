package app.network;

import app.core2.DeviceInfoSource;

/** Builds the MSL client's requests for the device it runs on. */
public final class RequestFactory {
    public final DeviceInfoSource config;

    public RequestFactory(DeviceInfoSource config) { this.config = config; }
}
