package com.netflix.mediaclient.service.deviceauth

import device.identity.DeviceIdentity

/** The agent that establishes the device's identity (its ESN) and keeps the device id and SSO tokens. */
interface DeviceAuthAgent {
    fun getDeviceIdentity(): DeviceIdentity

    fun getDeviceType(): Int

    fun getDeviceIdToken(): String?

    fun storeDeviceIdToken(token: String)

    fun storeSsoToken(ssoToken: String)

    fun release()
}
