/*
 * Counts one when a delegate is set and zero otherwise.
 */
package app.dispatch6;

public final class OptionalDelegate extends AdResult {
    public boolean enabled = true;
    public TextBanner delegate;

    @Override
    public final int getCount() {
        return this.delegate != null ? 1 : 0;
    }
}
