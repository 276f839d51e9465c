package app.core

/** A shared deep link read from an intent: its action and the path it leads to. */
class DeepLinkPayload(val action: String?, val path: String?)
