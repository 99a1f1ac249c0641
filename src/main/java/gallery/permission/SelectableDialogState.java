/*
 * BaseState subclass that adds a mutable selected flag, false until set.
 */
package gallery.permission;

import state.BaseState;

public final class SelectableDialogState extends BaseState {
    public boolean selected;

    public SelectableDialogState(int j) {
        super(j);
    }

}
