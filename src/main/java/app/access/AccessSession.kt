package app.access

/** The access state behind the access API ([PlayerAccessManager]). */
interface AccessSession
