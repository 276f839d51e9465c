package app.auth.session

/** What the gamer access agent's start found: the development run's CL session and whether test credentials are set. */
object InitStates {
    var runTestSession: Long? = null
    var hasCredentials = false
}
