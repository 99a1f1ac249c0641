/*
 * Extends AdSection with a label, a scale and a selected flag.
 */
package app.dispatch6;

public final class ViewConfig extends AdSection {
    public String label;
    public float scale;
    public boolean selected;
}
