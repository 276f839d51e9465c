/*
 * Empty Guard implementation, the type NullSourceCondition requires for its guard.
 */
package retry;

public final class DefaultGuard
  implements Guard {}
