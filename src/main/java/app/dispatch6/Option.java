/*
 * A plain option holder that starts enabled, with order -1 and no text or extra.
 */
package app.dispatch6;

public final class Option {
   public boolean enabled = true;
   public Object extra = null;
   public int order = -1;
   public String text = null;
}
