/*
 * Throttles requests after failures. recordStatus receives each response code and either clears
 * the failure count or raises it and sets the earliest time for the next request, which canRequest
 * checks. All methods synchronize on the instance because they share failureCount and
 * nextAllowedTime.
 */
package backoff;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import app.util2.JunkScanner;
import timing.BackoffUtils;

public final class RetryBackoff {
    public static final long FALLBACK_DELAY = TimeUnit.HOURS.toMillis(24);
    public static final long MAX_DELAY = TimeUnit.MINUTES.toMillis(30);
    public final BackoffUtils clock;
    public int failureCount;
    public long nextAllowedTime;

    public RetryBackoff() {
        if (JunkScanner.defaultInstance == null) {
            Pattern pattern = BackoffUtils.pattern;
            JunkScanner.defaultInstance = new JunkScanner();
        }
        JunkScanner junkScanner = JunkScanner.defaultInstance;
        if (BackoffUtils.instance == null) {
            BackoffUtils.instance = new BackoffUtils(junkScanner);
        }
        this.clock = BackoffUtils.instance;
    }

    public final synchronized long computeDelay(int i) {
        boolean z;
        z = false;
        // Rate limiting and server errors back off exponentially; other failures wait a full day.
        if (i == 429 || !(i < 500 || i >= 600)) {
            z = true;
        }
        if (!z) {
            return FALLBACK_DELAY;
        }
        // recordStatus increments failureCount first, so the third failure waits 8 ms plus up to
        // 999 ms of jitter. From the 21st failure on, 2^21 exceeds MAX_DELAY and the 30-minute cap
        // applies.
        return (long) Math.min(Math.pow(2.0d, this.failureCount) + ((long) (Math.random() * 1000.0d)), (double) MAX_DELAY);
    }

    public final synchronized boolean canRequest() {
        if (this.failureCount != 0) {
            this.clock.clock.getClass();
            // While failureCount is zero the time is ignored, so reset need not clear
            // nextAllowedTime.
            if (System.currentTimeMillis() <= this.nextAllowedTime) {
                return false;
            }
        }
        return true;
    }

    public final synchronized void reset() {
        this.failureCount = 0;
    }

    public final synchronized void recordStatus(int i) {
        // Codes 200-299, 401 and 404 count as success and reset the count.
        if (!(i >= 200 && i < 300) && i != 401 && i != 404) {
            this.failureCount++;
            long computeDelay = computeDelay(i);
            this.clock.clock.getClass();
            this.nextAllowedTime = System.currentTimeMillis() + computeDelay;
            return;
        }
        reset();
    }
}
