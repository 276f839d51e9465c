package no.zenrevel.shield.callbacks;

import java.util.List;

/** Stand-in for the app-shielding library's ScreenreaderData (the library is not served): whether an untrusted screen reader runs, and the package names of those that do. */
public class ScreenreaderData extends CallbackData {
    private final List<String> packageNames;

    public ScreenreaderData(List<String> packageNames) {
        super(CallbackType.SCREENREADER);
        this.packageNames = packageNames;
    }

    public boolean isUntrustedScreenreaderPresent() {
        return !packageNames.isEmpty();
    }

    public String getUntrustedScreenreaderPackageName(int index) {
        return index < packageNames.size() ? packageNames.get(index) : null;
    }
}
