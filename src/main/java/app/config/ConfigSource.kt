package app.config

/** Configuration of the GraphQL client. */
interface ConfigSource
