package app.network

/** Listens to the GraphQL client's network traffic. */
interface NetworkListener
