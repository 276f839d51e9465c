package app.deviceauth

/** The logging agent's buffer, which its request queue holds on to. */
class StorageProvider
