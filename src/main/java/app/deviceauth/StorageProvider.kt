package app.deviceauth

/** The logging agent's buffer: the agent creates it and the event sender holds it (its callers use no member). */
class StorageProvider
