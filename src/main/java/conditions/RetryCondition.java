package conditions;

/** Decides whether a retry policy may proceed, given the attempt count and when the policy started. */
public interface RetryCondition {
    boolean check(int count, long timestamp);
}
