/*
 * Shared contract for junk tree rows, so that app groups and single leaf items both expose a name,
 * size, icon, package and an integer check state.
 */
package app.appinfo;

import android.graphics.drawable.Drawable;

import tree.TreeNode;

public interface JunkItem extends TreeNode {
    boolean isGroup();

    Drawable getIcon();

    String name();

    String getSubtitle();

    int getCheckState();

    void setCheckState(int state);

    long getSize();

    String getPackageName();
}
