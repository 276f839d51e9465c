package autohandle

/** Outcome of a handle request (availability check or set), as the handle fetchers and their callers name it. */
enum class AvailabilityStatus {
    AVAILABLE, UNAVAILABLE, SUCCESS, REJECTED, INVALID, BLOCKED, ERROR, EXTENSION_ERROR, FAILED, GENERIC_ERROR,
    GRAPHQL_ERROR, NETWORK_ERROR, UNEXPECTED_TYPE, VALIDATION_ERROR
}
