/*
 * A handler that accepts and ignores every event.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

object FakeDiscoveryMenuFragmentEventHandler : DiscoveryMenuFragmentEventHandler {
    override fun handleEvent(event: DiscoveryMenuFragmentEventHandler.Event) = Unit
}
