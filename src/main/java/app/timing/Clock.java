/*
 * Supplies a timestamp as a long through a single call.
 */
package app.timing;

public interface Clock {

  public long getTimestamp();
}
