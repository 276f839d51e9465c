package app.auth

/** What a token fetch found: a token, none, or why it failed. */
enum class AuthStatus {
    TOKEN_FOUND,
    NO_TOKEN,
    NETWORK_ERROR,
    GRAPHQL_ERROR,
    UNKNOWN,
}
