package events

/** Where the APIs' clients send their events ([EventSinkImpl]); the events themselves go to the CL logger. */
interface EventSink
