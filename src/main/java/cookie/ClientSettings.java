package cookie;

/** The cookies that requests sent over MSL carry: the stored cookie string and the values read from it. */
public final class ClientSettings {
    private static String cookies;

    public static synchronized String getSessionToken() { return cookies; }

    /** Puts cookie {@code name} with the given value in the stored cookie string, in place of its earlier value. */
    public static synchronized void setCookie(String name, String value) {
        StringBuilder kept = new StringBuilder();
        if (cookies != null) {
            for (String part : cookies.split(";")) {
                int eq = part.indexOf('=');
                if (eq >= 0 && !part.substring(0, eq).trim().equals(name)) kept.append(part.trim()).append("; ");
            }
        }
        cookies = kept.append(name).append('=').append(value).toString();
    }

    /** The value of cookie {@code name} in a {@code name=value; ...} string, or null. */
    public static String getCookie(String name, String source) {
        if (source == null) return null;
        for (String part : source.split(";")) {
            int eq = part.indexOf('=');
            if (eq >= 0 && part.substring(0, eq).trim().equals(name)) return part.substring(eq + 1).trim();
        }
        return null;
    }
}
