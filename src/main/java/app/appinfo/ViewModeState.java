/*
 * A residual junk item with an extra selected flag that is kept apart from its checked state.
 */
package app.appinfo;

public final class ViewModeState extends ResidualJunkItem {

    public boolean selected;

    public ViewModeState(String appName) {
        super(appName);
    }
}
