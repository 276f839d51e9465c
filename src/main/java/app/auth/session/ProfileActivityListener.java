/*
 * Pauses and resumes gameplay tracking on a GameSessionTracker as the platform UI is shown and
 * hidden. Both callbacks first refresh profileActivated from the user agent. Showing the UI stops
 * active gameplay for an activated profile and always sets profileCheckPending. Hiding it restarts
 * gameplay only when that flag is set from a preceding show, then clears it, so a hide without a
 * show changes nothing but the log.
 */
package app.auth.session;

import ui.NetflixUiListener;

import com.netflix.mediaclient.Log;

class ProfileActivityListener implements NetflixUiListener {
    static String activatedKey;
    static String hiddenFailMessage;
    static String hiddenKey;
    static String loginStateMessage;
    static String logTag;
    final GameSessionTracker owner;
    static String resumeFailMessage;
    static String resumeMessage;

    static {
        initStrings(false);
    }

    /**
     * sessionStarted is cleared before stopping, so the next hide can start a new session.
     */
    @Override
    public void onNetflixUiShown() {
        GameSessionTracker gameSessionTracker = owner;
        gameSessionTracker.profileActivated = gameSessionTracker.userAgent.isCurrentProfileActivated();
        if (gameSessionTracker.gameplayActive.get() && gameSessionTracker.profileActivated) {
            gameSessionTracker.sessionStarted.set(false);
            gameSessionTracker.stopGameplay(activatedKey);
        } else {
            Object[] objArr = {Boolean.valueOf(gameSessionTracker.profileCheckPending)};
            Log.debugFormat(logTag, resumeFailMessage, objArr);
        }
        // Set even when nothing was stopped, so the following hide still checks whether to start
        // gameplay.
        gameSessionTracker.profileCheckPending = true;
    }

    @Override
    public void onNetflixUiHidden() {
        GameSessionTracker gameSessionTracker = owner;
        gameSessionTracker.profileActivated = gameSessionTracker.userAgent.isCurrentProfileActivated();
        Object[] objArr = {Boolean.valueOf(gameSessionTracker.profileCheckPending), Boolean.valueOf(gameSessionTracker.sessionStarted.get()), Boolean.valueOf(gameSessionTracker.profileActivated), Boolean.valueOf(gameSessionTracker.gameplayActive.get())};
        Log.debugFormat(logTag, resumeMessage, objArr);
        if (gameSessionTracker.profileCheckPending) {
            // getAndSet runs first and sets sessionStarted to true even when the profile or
            // gameplay checks then fail, so only one hide can start a session until a show clears
            // it again.
            if (!gameSessionTracker.sessionStarted.getAndSet(true) && gameSessionTracker.profileActivated && !gameSessionTracker.gameplayActive.get()) {
                gameSessionTracker.startGameplay(hiddenKey);
            } else {
                Object[] objArr2 = {Boolean.valueOf(gameSessionTracker.userAgent.isUserLoggedIn()), Boolean.valueOf(gameSessionTracker.userAgent.isCurrentProfileActivated())};
                Log.debugFormat(logTag, loginStateMessage, objArr2);
            }
        } else {
            Log.debug(logTag, hiddenFailMessage);
        }
        // Cleared on every hide, so each show allows at most one start attempt.
        gameSessionTracker.profileCheckPending = false;
    }

    public ProfileActivityListener(GameSessionTracker gameSessionTracker) {
        this.owner = gameSessionTracker;
    }

    public static void initStrings(boolean z) {
        if (z) {
            initStrings(false);
        }
        resumeMessage = ForwardingAuthListener.decryptString("");
        hiddenFailMessage = ForwardingAuthListener.decryptString("");
        resumeFailMessage = ForwardingAuthListener.decryptString("");
        loginStateMessage = ForwardingAuthListener.decryptString("");
        activatedKey = ForwardingAuthListener.decryptString("");
        logTag = ForwardingAuthListener.decryptString("");
        hiddenKey = ForwardingAuthListener.decryptString("");
    }
}
