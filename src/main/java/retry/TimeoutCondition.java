/*
 * Retry condition that passes once more than a set number of milliseconds has passed since the
 * timestamp it is given, logging the elapsed time and the limit under the owner's tag. It also
 * holds decodeString, which the other retry classes call to fill their static strings. So
 * initialising any of those classes also runs this class's static block.
 */
package retry;

import android.os.SystemClock;

import com.netflix.mediaclient.Log;

import conditions.RetryCondition;

public class TimeoutCondition
  implements RetryCondition
{
  final RetryPolicy2 owner;
  private final long timeoutMs;
  static String elapsedPrefix,withinLimitSuffix,overLimitSuffix;
  public static char[] keyStream;

	static {
	  initStrings(false);
  }
  
  public TimeoutCondition(RetryPolicy2 paramRetryPolicy, long paramLong)
  {
    this.owner = paramRetryPolicy;
    this.timeoutMs = paramLong;
  }

	// Decodes an obfuscated string by xoring it with a lazily generated key stream.
	public static String decodeString(String raw) {
		// The key stream is built on the first call and kept in the static field. Each entry lies
		// in 0..62, because the running value is non-negative before the modulo 63. Output char i
		// is input char i XOR keyStream[i], so decoding a result again gives back the input.
		int keyIndex, index = 3;
		
		if (keyStream == null) {
			keyStream = new char[32767];
			
			for (keyIndex = 0; keyIndex < 32767; keyIndex++) {
				index += index ^ keyIndex;
				index += 105;
				index %= 63;
				keyStream[keyIndex] = (char) index;
			}
		}
		
		char[] out = new char[raw.length()];
		char[] in = raw.toCharArray();
		
		// out starts as zeros, so += here acts as a plain assignment.
		for (index = 0; index < raw.length(); index++)
			out[index] += in[index] ^ keyStream[index];
		
		return new String(out);
	}
  
	public static void initStrings(boolean ignored) {
	  if (ignored) TimeoutCondition.initStrings(false);

		elapsedPrefix = decodeString("");
		withinLimitSuffix = decodeString("");
		overLimitSuffix = decodeString("");
	}


  @Override
  public boolean check(int count, long timestamp)
	{
		// Uses the monotonic elapsedRealtime clock, so changes to the wall clock do not affect it.
		// Example: with timeout 5000 and an owner built at 1000 ms, a check at 6000 gives elapsed
		// 5000, which is not over the limit, so it returns false; at 6001 it returns true.
		long elapsed = SystemClock.elapsedRealtime() - timestamp;
		
		if (elapsed > this.timeoutMs) {
			Log.debug(this.owner.tag, new StringBuilder(elapsedPrefix).append(elapsed).append(overLimitSuffix).append(this.timeoutMs).toString());
			return true;
		}
		Log.debug(this.owner.tag, new StringBuilder(elapsedPrefix).append(elapsed).append(withinLimitSuffix).append(this.timeoutMs).toString());
		return false;
  }
}
