package callbacks

import com.netflix.games.player.access.EventHandler
import java.util.concurrent.CopyOnWriteArraySet

/** The game's context's access event handlers: those the game registers and the SDK's own. */
class AccessEventHandlers {
    val listeners: MutableSet<EventHandler> = CopyOnWriteArraySet()
}
