package events

/** The event sink that the game's services share (made by the app's services). */
class EventSinkImpl : EventSink
