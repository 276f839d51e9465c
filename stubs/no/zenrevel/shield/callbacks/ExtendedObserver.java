package no.zenrevel.shield.callbacks;

/** Stand-in for the app-shielding library's ExtendedObserver (the library is not served): what hears the reports. */
public interface ExtendedObserver {
    void handleCallback(CallbackData callbackData);
}
