package app.encoding;

/** A string read from JSON, written back as a string. */
public final class MultiHeadlineSectionFragment {
    public final String text;

    public MultiHeadlineSectionFragment(String text) { this.text = text; }

    @Override
    public String toString() { return text; }
}
