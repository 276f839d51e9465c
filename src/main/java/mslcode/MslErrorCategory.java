package mslcode;

/** Category of an MSL error header, with the code the server sends for it. */
public enum MslErrorCategory {
    REAUTH_REQUIRED(1), CREDENTIALS_REJECTED(2);

    public final int code;

    MslErrorCategory(int code) { this.code = code; }

    /** The category as a header's reader names it. */
    public String getDescription() { return name(); }
}
