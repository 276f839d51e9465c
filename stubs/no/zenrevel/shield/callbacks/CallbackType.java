package no.zenrevel.shield.callbacks;

/**
 * Stand-in for the app-protection library's kinds of callback (outside code that no registry serves): the kinds
 * the SDK's handlers name.
 */
public enum CallbackType {
    ADB_STATUS, DEBUGGER, DEVELOPER_OPTIONS, EMULATED_INPUT, EMULATOR, FILESYSTEM_SCANNING, FILESYSTEM_WATCHING,
    HOOKING_FRAMEWORKS, KEYBOARD, NATIVE_CODE_HOOKS, REPACKAGING, ROOTING, SCREEN_MIRRORING, SCREENREADER,
    TASK_HIJACKING, UNTRUSTED_SOURCE_APP, VIRTUAL_SPACE_APP
}
