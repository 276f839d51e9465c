/*
 * Tracks timed markers for a request log and, on finish or finalization, measures the span from
 * the first to the last marker. The finished flag lets the finalizer run finish only when nothing
 * has finished the log before.
 */
package com.netflix.android.volley;

import java.util.ArrayList;
import java.util.List;

/**
 * Logging helper class.
 */
public class VolleyLog {

    /**
     * Collects markers with timing information.
     **/
  public static class MarkerLog {
    static String finalizeHeader;

    static {
      initStrings(false);
    }

    /**
     * Marker log entry.
     */
    public static class Marker {
      public long time;
    }

    private final List<Marker> markers = new ArrayList<>();

    private boolean finished = false;


    /**
     * Marks the log as finished.
     */
    public synchronized void finish(String header) {
      finished = true;

      long duration = getTotalDuration();

      // An empty marker list, or markers with no elapsed time, give 0, so nothing after this runs.
      if (duration <= 0) {
        return;
      }

      long prevTime = markers.get(0).time;
    }

    public static void initStrings(boolean reinit) {
      if (reinit) {
        initStrings(false);
      }
      finalizeHeader = BuildConfig.decodeString("");
    }

    @Override
    public void finalize() {
      if (!finished) {
        finish(finalizeHeader);
      }
    }

    private long getTotalDuration() {
      // With markers at 100 and 350 the result is 250, and a single marker gives 0.
      if (markers.size() == 0) {
        return 0;
      }
      long first = markers.get(0).time;
      long last = markers.get(markers.size() - 1).time;
      return last - first;
    }
  }
}
