package app.zenvadex.model

/**
 * State of a cloud-save session or slot request, as its callers name it (the slot fetchers in app/graphql2 named it
 * status.AccountUpdater and hand it to ResultInfo, which takes this type).
 */
enum class SessionState {
    UNINITIALIZED, READY, SUCCESS, SLOT_CREATED, CONFLICT, HAS_PENDING_IDS, NO_PROFILE, PROFILE_MISMATCH, NOT_FOUND,
    INVALID, REJECTED, FORBIDDEN, SLOT_ERROR, VALIDATION_ERROR, UNEXPECTED_RESPONSE, GENERIC_ERROR, ERROR
}
