package render

/** What ActivityNavigationTracker is as well as its ActivityHooks; the tracker overrides no member of it. */
interface RenderNavigationListener
