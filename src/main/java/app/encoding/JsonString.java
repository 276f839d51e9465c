package app.encoding;

/** A string read from JSON, written back as a string. */
public final class JsonString {
    public final String text;

    public JsonString(String text) { this.text = text; }

    @Override
    public String toString() { return text; }
}
