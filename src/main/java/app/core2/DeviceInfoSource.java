package app.core2;

import android.content.Context;

import app.identity.ServiceContext;
import device.identity.DeviceIdentity;

/** The device as the MSL client sees it: its ESN (and the one before), its key identity and its context. */
public final class DeviceInfoSource implements ServiceContext {
    public final Context context;
    public final DeviceIdentity esnSource;
    public final ConnectionStateProvider stateSource;

    public DeviceInfoSource(Context context, DeviceIdentity esnSource, ConnectionStateProvider stateSource) {
        this.context = context;
        this.esnSource = esnSource;
        this.stateSource = stateSource;
    }

    public String getEsn() { return esnSource.getEsn(); }

    public Context getContext() { return context; }
}
