/*
 * A leaf row in the junk tree whose fields are filled directly by callers. Its boolean checked
 * flag backs the integer check state that the tree reads and writes.
 */
package app.appinfo;

import android.graphics.drawable.Drawable;

import tree.TreeGroup;

public class ResidualJunkItem implements JunkItem {
    public final String appName;
    public String subtitle;
    public boolean checked;
    public Drawable icon;
    public long size;

    public ResidualJunkItem(String appName) {
        this.appName = appName;
    }

    @Override
    public final String name() {
        return this.appName;
    }

    @Override
    public final long getSize() {
        return this.size;
    }

    @Override
    public final boolean isGroup() {
        return false;
    }

    @Override
    public final String getSubtitle() {
        return this.subtitle;
    }

    @Override
    public final Drawable getIcon() {
        return this.icon;
    }

    @Override
    public final int getCheckState() {
        // The flag maps to 1 when checked and 0 otherwise, so this leaf never reports the mixed
        // state 2.
        int i = 1;
        if (!this.checked) {
            i = 0;
        }
        return i;
    }

    @Override
    public final void setParent(TreeGroup parent) {
    }

    @Override
    public final void setCheckState(int state) {
        boolean z = true;
        // Only state 1 sets checked, while 0, 2 or any other value clears it.
        if (state != 1) {
            z = false;
        }
        this.checked = z;
    }

    @Override
    public final String getPackageName() {
        return "";
    }
}
