package app.stats;

import android.os.Bundle;
import android.os.SystemClock;

/**
 * Times screen exposure and records user engagement events.
 *
 */
public final class EngagementTimer {

  static final long MINIMUM_ENGAGEMENT_TIME_MSEC = 1000;

  public final MeasurementContext context;

  public final EngagementTask task;

  public long screenStartTime;
  public long lastEngagementTime;

  /** Creates the timer and starts timing from now. */
  public EngagementTimer(MeasurementContext receiver) {
    context = receiver;
    // The task holds a back reference to this timer, so it can call recordEngagement when its
    // delay elapses.
    task = new EngagementTask(this, (MeasurementApp) receiver.app);
    ((MeasurementApp) receiver.app).clock.getClass();
    // Uses elapsed realtime rather than wall-clock time, so durations are unaffected by clock
    // changes. Callers must pass times on the same base.
    screenStartTime = SystemClock.elapsedRealtime();
    lastEngagementTime = screenStartTime;
  }

  /**
   * Records user engagement duration.
   *
   * @param engagementTime end time of current engagement. Expressed in milliseconds, relative to an
   *     arbitrary start time (not wall-clock time)
   * @param end if true, records the engagement even when it is shorter than the minimum
   * @param atRest if true, no event is logged and the last engagement time is kept
   */
  public final boolean recordEngagement(long engagementTime, boolean end, boolean atRest) {
    MeasurementContext context = this.context;
    context.checkThread();
    context.ensureInitialized();
    MeasurementApp googleAnalytics = (MeasurementApp) context.app;
    if (googleAnalytics.isEnabled()) {
      PreferenceStore preferenceStore = context.getPreferences();
      googleAnalytics.clock.getClass();
      long currentTimeMillis = System.currentTimeMillis();
      // Only the session preference uses wall-clock time. Durations below use the elapsed-time
      // base.
      preferenceStore.lastSessionTime.set(currentTimeMillis);
    }
    long duration = engagementTime - screenStartTime;
    // A span shorter than 1000 ms is dropped unless end is set. For example, a start at 5000 and
    // engagementTime 5800 gives 800 and returns false without touching state or the task.
    if (!end && duration < MINIMUM_ENGAGEMENT_TIME_MSEC) {
      context.zzj().info.log("Screen exposed for less than 1000 ms. Event not sent. time", duration);
      return false;
    }
    if (!atRest) {
      // When not at rest, the reported duration runs from the last engagement rather than from the
      // screen start, so a time span is never counted twice.
      duration = engagementTime - lastEngagementTime;
      lastEngagementTime = engagementTime;
    }
    context.zzj().info.log("Recording user engagement, ms", duration);
    Bundle bundle = new Bundle();
    bundle.putLong("_et", duration);
    boolean enabled = !googleAnalytics.config.isDataCollectionEnabled();
    AppUtils.addCommonParams(context.getAppInfo().getEventOrigin(enabled), bundle, true);
    // When atRest is set, nothing is logged, but the screen start and the task are still reset
    // below.
    if (!atRest) {
      context.getEventLogger().logEventTransactional("auto", "_e", bundle);
    }
    screenStartTime = engagementTime;
    // Cancelling before reposting keeps at most one pending engagement callback.
    task.cancel();
    task.postDelayed2(ConfigFlags.engagementInterval.get(null));
    return true;
  }
}
