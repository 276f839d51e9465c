package retry;

/** Guards a retry condition. */
public interface Guard {
}
