/*
 * Holds one process-wide flag, volatile so writes show across threads, default true.
 */
package phone.cleaner.cache.junk.data;

public final class JunkSwitch {
    public static volatile boolean enabled = true;
    public static final JunkSwitch INSTANCE = new JunkSwitch();
}
