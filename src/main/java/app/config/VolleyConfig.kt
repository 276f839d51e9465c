package app.config

/** Configuration of the Volley agent. */
interface VolleyConfig
