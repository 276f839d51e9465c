package crypto

import android.content.Context
import device.identity.DeviceIdentity

/** The device's crypto setting for this session: the application context with the identity the device holds. */
class CryptoProvider(val context: Context, val deviceIdentity: DeviceIdentity)
