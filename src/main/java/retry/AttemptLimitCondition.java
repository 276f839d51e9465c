/*
 * Retry condition that passes once the owning RetryPolicy2 reports a count at or above a fixed
 * limit, logging the count and the limit under the owner's tag either way. Its message strings
 * come from TimeoutCondition.decodeString, called by the static block at class load.
 */
package retry;

import com.netflix.mediaclient.Log;

import conditions.RetryCondition;

public class AttemptLimitCondition
  implements RetryCondition
{
  final RetryPolicy2 owner;
  private final int limit;
  static String failMessagePrefix,passMessageSeparator,failMessageSeparator,passMessagePrefix;

	static {
	  initStrings(false);
  }
  
  public AttemptLimitCondition(RetryPolicy2 paramRetryPolicy, int paramInt)
  {
    this.owner = paramRetryPolicy;
    this.limit = paramInt;
  }

  
	public static void initStrings(boolean ignored) {
	  if (ignored) AttemptLimitCondition.initStrings(false);
		
		failMessagePrefix = TimeoutCondition.decodeString("");
		passMessageSeparator = TimeoutCondition.decodeString("");
		failMessageSeparator = TimeoutCondition.decodeString("");
		passMessagePrefix = TimeoutCondition.decodeString("");
	}


  
  /**
   * Both arguments are ignored, and the count is read again from the owner. With limit 3, counts 0
   * to 2 return false and 3 or more return true.
   */
  @Override
  public boolean check(int count, long timestamp)
	{
		int initialCount = owner.getCount();
		
		if (initialCount >= limit) {
			Log.debug(this.owner.tag, new StringBuilder(passMessagePrefix).append(initialCount).append(passMessageSeparator).append(this.limit).toString());
			return true;
		}
		Log.debug(this.owner.tag, new StringBuilder(failMessagePrefix).append(initialCount).append(failMessageSeparator).append(this.limit).toString());
		return false;
	}
}
