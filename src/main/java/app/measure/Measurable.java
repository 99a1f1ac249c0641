/*
 * Contract for an item that reports a count, an offset, a size, and whether it is enabled and
 * visible.
 */
package app.measure;

public interface Measurable {

    public int getCount();

    public boolean isEnabled();

    public int getOffset();

    public int getSize();

    public boolean isVisible();
}
