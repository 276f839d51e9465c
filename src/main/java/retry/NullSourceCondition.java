/*
 * Retry condition that calls consumeEvent on an EventSource once per check and logs when it
 * returns null. Every path through check returns false. So in RetryPolicy2.shouldProceed this
 * condition never lets an attempt through by itself, though each check still calls consumeEvent.
 */
package retry;

import com.netflix.mediaclient.Log;

import conditions.RetryCondition;

public final class NullSourceCondition
  implements RetryCondition
{
  static String logTag;
  static String nullSourceMessage;
  public final EventSource source;
  public final Guard guard;
  
  static
  {
    initStrings(false);
  }
  
  public NullSourceCondition(EventSource paramEventSource, DefaultGuard paramDefaultGuard)
  {
    this.source = paramEventSource;
    this.guard = paramDefaultGuard;
  }


	public static void initStrings(boolean ignored) {
	  if (ignored) NullSourceCondition.initStrings(false);
	  logTag = TimeoutCondition.decodeString("");
	  nullSourceMessage = TimeoutCondition.decodeString("");
	}
  
  @Override
  public final boolean check(int count, long timestamp)
  {
    if (this.source.consumeEvent() == null)
    {
      Log.debug(this.logTag, this.nullSourceMessage);
      return false;
    }
    DefaultGuard guard = (DefaultGuard) this.guard;
    guard.getClass();
    
    return false;
  }
}
