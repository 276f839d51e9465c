/*
 * Base for retry policies. Callers register RetryCondition objects, call start, then ask tryStart
 * or shouldProceed whether another attempt may run. Subclasses supply the attempt count through
 * getCount and the running state through setRunning. shouldProceed refuses before start and after
 * finished is set, and allows when no conditions are registered. Otherwise it allows if any
 * condition's check returns true, passing the current count and the construction time.
 */
package retry;

import android.os.SystemClock;

import com.netflix.mediaclient.Log;

import conditions.RetryCondition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class RetryPolicy2
{
  static String defaultTag,initialTag,conditionCountPrefix,alreadyRunningMessage,notStartedMessage,noConditionsMessage;
  protected String tag = defaultTag;
  /**
   * Set when the object is built, not when start is called. TimeoutCondition measures elapsed time
   * from this value.
   */
  protected long startTime = SystemClock.elapsedRealtime();
  protected AtomicBoolean finished = new AtomicBoolean(false);
  protected AtomicBoolean started = new AtomicBoolean(false);
  protected List<RetryCondition> conditions = Collections.synchronizedList(new ArrayList());
  static
  {
    initStrings(false);
  }
  /**
   * Null conditions are ignored rather than stored.
   */
  public void addCondition(RetryCondition paramRetryCondition)
  {
    if (paramRetryCondition == null) {
      return;
    }
    this.conditions.add(paramRetryCondition);
  }
  
  /**
   * Replaces the defaultTag assigned by the field initializer, which runs before this body.
   */
  public RetryPolicy2()
  {
    this.tag = this.initialTag;
  }

  
	public static void initStrings(boolean ignored) {
	  if (ignored) RetryPolicy2.initStrings(false);	

		notStartedMessage = TimeoutCondition.decodeString("");
		initialTag = TimeoutCondition.decodeString("");
		conditionCountPrefix = TimeoutCondition.decodeString("");
		defaultTag = TimeoutCondition.decodeString("");
		alreadyRunningMessage = TimeoutCondition.decodeString("");
		noConditionsMessage = TimeoutCondition.decodeString("");
	}
  public abstract void setRunning(boolean state);
  
  /**
   * setRunning(true) is called only when shouldProceed allows it; otherwise nothing changes.
   */
  public boolean tryStart()
  {
    if (shouldProceed())
    {
      setRunning(true);
      return true;
    }
    return false;
  }
  
  public abstract int getCount();
  
  public boolean isFinished()
  {
    return this.finished.get();
  }
  
  public boolean shouldProceed()
  {
    if (this.started.get()) {
			if (this.finished.get()) {
				Log.debug(this.tag, alreadyRunningMessage);
				return false;
			}
			if (this.conditions.size() > 0)
			{
				Log.debug(this.tag, new StringBuilder(conditionCountPrefix).append(this.conditions.size()).toString());
				Iterator localIterator = this.conditions.iterator();
				// Conditions are checked in insertion order, and the loop stops at the first true,
				// so later conditions are not called on that pass.
				while (localIterator.hasNext())
				{
					RetryCondition localRetryCondition = (RetryCondition)localIterator.next();
					if (localRetryCondition.check(getCount(), this.startTime)) {
						return true;
					}
				}
				return false;
			}
      Log.debug(this.tag, noConditionsMessage);
      return true;

    }
    Log.warn(this.tag, notStartedMessage);
    return false;

  }
  
  public void start()
  {
    this.started.set(true);
  }
}
