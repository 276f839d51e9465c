package app.zenvadex.sync

/** The kind of a queued cloud-save request (stored as its ordinal). */
enum class SyncRequestType {
    SAVE,
    DELETE,
    READ,
    RESOLVE_LOCAL,
    RESOLVE_REMOTE,
    GET_IDS,
}
