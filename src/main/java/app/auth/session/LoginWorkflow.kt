package app.auth.session

/** The gameplay session that the gamer access agent's listeners share. */
class LoginWorkflow(val sessionState: GameSessionState)
