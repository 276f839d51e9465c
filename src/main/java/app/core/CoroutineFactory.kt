package app.core

/** The session factory that the access API's manager is built with. */
class CoroutineFactory : SessionFactory()
