package u

/** Where a clicked game opens: its installed app or store page by package name, or, without one, its details page. */
sealed interface GameTarget

data class PackageTarget(val packageName: String) : GameTarget

object NoPackageTarget : GameTarget
