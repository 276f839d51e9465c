package no.zenrevel.shield.callbacks;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the app-shielding library's CallbackHandler (the library is not served): marks the class the library hands its reports to. */
@Retention(RetentionPolicy.RUNTIME)
public @interface CallbackHandler {
}
