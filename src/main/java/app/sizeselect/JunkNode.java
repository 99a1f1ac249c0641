package app.sizeselect;

import android.graphics.drawable.Drawable;

import expandable.Group;

/**
 * One row of the junk cleaner's lists: a single file or folder of junk, or a group of them (an
 * app's cache). The select state is 1 when selected; every other value is unselected.
 */
public interface JunkNode {

    String getPath();

    /** The bytes this node frees when cleaned. */
    long getSize();

    String name();

    Drawable getIcon();

    boolean isGroup();

    int getSelectState();

    void setSelectState(int selectState);

    /** The group the node is listed in. */
    void setGroup(Group<?> group);

    /** The package of the app the junk belongs to. */
    String getPackageName();

    default long size() {
        return getSize();
    }

    default int checkState() {
        return getSelectState();
    }

    /** The row's check icon type: the select state, 1 for a selected row. */
    default int getViewType() {
        return getSelectState();
    }
}
