package ui;

/** Hears the SDK's own screens come and go over the game. */
public interface NetflixUiListener {
    void onNetflixUiShown();

    void onNetflixUiHidden();
}
