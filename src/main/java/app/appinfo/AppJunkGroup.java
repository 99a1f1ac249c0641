/*
 * Represents one app as an expandable, selectable group of junk children in a tree list. Callers
 * fill children, packageName and sizeBytes directly, and the group does not sum its children's
 * sizes. updateCheckState folds the children's selected flags into the group's checkState, which
 * the list reads through getCheckState. The icon is fetched from the package manager on every call
 * rather than stored.
 */
package app.appinfo;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.util.ArrayList;

import tree.TreeGroup;
import app.sizeselect.JunkChild;

public final class AppJunkGroup implements JunkItem, TreeGroup {

    /**
     * The constructor does not set this, so until it is assigned getIcon returns null and
     * getPackageName returns null.
     */
    public String packageName;

    public final String appName;

    public final PackageManager packageManager;
    public final ArrayList<JunkChild> children;
    public long sizeBytes;
    /**
     * Holds 0 or 1 for a uniform group and 2 for a mixed one. It is -1 after updateCheckState runs
     * on an empty children list.
     */
    public int checkState;

    public AppJunkGroup(PackageManager packageManager, String appName) {
        children = new ArrayList<>();
        this.appName = appName;
        this.packageManager = packageManager;
    }

    @Override
    public final String name() {
        return this.appName;
    }

    @Override
    public final long getSize() {
        return this.sizeBytes;
    }

    @Override
    public final boolean isGroup() {
        return true;
    }

    @Override
    public final String getSubtitle() {
        return null;
    }

    @Override
    public final Drawable getIcon() {
        // Any failure here, such as a package that is not installed, also yields null rather than
        // an exception.
        if (TextUtils.isEmpty(this.packageName)) {
            return null;
        }

        try {
            return this.packageManager.getApplicationIcon(this.packageName);
        } catch (Throwable unused) {
            return null;
        }
    }

    @Override
    public final int getCheckState() {
        return this.checkState;
    }

    @Override
    public final boolean isSelectable() {
        return true;
    }

    @Override
    public final void setParent(TreeGroup parent) {
    }

    @Override
    public final void setCheckState(int checkState) {
        this.checkState = checkState;
    }

    @Override
    public final int getChildCount() {
        return this.children.size();
    }

    @Override
    public final String getPackageName() {
        return this.packageName;
    }

    // 2 when the children's states differ, otherwise their common state
    public final void updateCheckState() {

        // The value -1 means no child has been seen yet, so the first child seeds the state.
        int checkState = -1;

        for (int i = 0; i < this.children.size(); i++) {
            JunkChild junkChild = this.children.get(i);
            boolean checked = junkChild.selected;
            int result = checked ? 1 : 0;

            if (checkState < 0) {
                checkState = result;
            } else {
                if (checkState == result) {
                    if (checkState == 2) {
                        this.checkState = 2;
                        return;
                    }
                } else {
                    // For example, selected flags true and false give 1 and then 0, so the group
                    // becomes 2 and the loop stops early.
                    this.checkState = 2;
                    return;
                }
            }
        }

        this.checkState = checkState;
    }
}
