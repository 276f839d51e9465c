package u

/** Where MenuSettingsViewModel sends a clicked game: its package (the game, or its store page), or its details page when it names none. */
sealed interface GameTarget

data class PackageTarget(val packageName: String) : GameTarget

object NoPackageTarget : GameTarget
