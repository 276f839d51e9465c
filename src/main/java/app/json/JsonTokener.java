package app.json;

/** JSON text to be read into a {@link JsonObject2}. */
public final class JsonTokener {
    final String text;

    public JsonTokener(String text) { this.text = text; }
}
