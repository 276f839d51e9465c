package app.zenvadex.model

import com.netflix.games.errors.ErrorCodes

/**
 * The outcome of a cloud-save request, with the error code the game is given for it (0: no error).
 * The order counts: ZenvaDexRepository.syncSlot branches on the ordinal.
 */
enum class SessionState(val code: Int) {
    SUCCESS(0),
    CONFLICT(0),
    SAVED_LOCALLY(0),
    SLOT_ERROR(ErrorCodes.BlobStore.BLOB_NAME_NOT_FOUND),
    NOT_FOUND(ErrorCodes.BlobStore.BLOB_NAME_NOT_FOUND),
    INVALID(ErrorCodes.BlobStore.BLOB_NAME_INVALID),
    REJECTED(ErrorCodes.BlobStore.BLOB_SIZE_LIMIT_EXCEEDED),
    FORBIDDEN(ErrorCodes.BlobStore.BLOB_LIMIT_EXCEEDED),
    UNEXPECTED_RESPONSE(ErrorCodes.Common.INTERNAL),
    GENERIC_ERROR(ErrorCodes.Common.INTERNAL),
    ERROR(ErrorCodes.Common.INTERNAL),
    NETWORK_ERROR(ErrorCodes.Common.NETWORK),
    VALIDATION_ERROR(ErrorCodes.BlobStore.BLOB_NAME_INVALID),
    SLOT_CREATED(0),
    PROFILE_MISMATCH(ErrorCodes.Common.INTERRUPTED_BY_PLAYER_SWITCH),
    HAS_PENDING_IDS(0),
    NO_PROFILE(ErrorCodes.Common.PLAYER_NOT_SELECTED),
    UNINITIALIZED(ErrorCodes.Common.PLATFORM_NOT_INITIALIZED),
    READY(0),
}
