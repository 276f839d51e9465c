package z2;

import java.util.Set;

/** Stand-in for the MSL protocol core (the maker's library, which no registry serves): the message capabilities: compression, languages, encoder formats and the format version. */
public final class Checker {
    public final Set compression;
    public final Set languages;
    public final Set formats;
    public final int version;

    public Checker(Set compression, Set languages, Set formats, int version) {
        this.compression = compression;
        this.languages = languages;
        this.formats = formats;
        this.version = version;
    }
}
