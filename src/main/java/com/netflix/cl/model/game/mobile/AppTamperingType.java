package com.netflix.cl.model.game.mobile;

/**
 * The kind of tampering an AppTamperingDetected event reports.
 */
public enum AppTamperingType {
    adbStatus, debugger, developerOptions, emulatedInput, emulator, filesystemScanning, filesystemWatching, hookingFrameworks, keyboard, nativeCodeHooks, repackaging, rooting, screenMirroring, screenreader, taskHijacking, untrustedSourceApp, virtualSpaceApp
}
