/*
 * A view-model UI action carrying one flag, isFastFullScreen, which is true unless the
 * one-argument constructor is given false.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

import app.codec.ModuleAdapter;

import com.ga.editor.basecommon.mvpvm.UiAction;

public final class FullAction implements UiAction {
    public final boolean isFastFullScreen;

    public FullAction() {
        this(true);
    }

    public FullAction(boolean z) {
        this.isFastFullScreen = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FullAction)) {
            return false;
        }
        return this.isFastFullScreen == ((FullAction) obj).isFastFullScreen;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode values are 1231 for true and 1237 for false, so two actions with equal
        // flags hash equally, as equals requires.
        return this.isFastFullScreen ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return ModuleAdapter.appendFlag(new StringBuilder("FullAction(isFastFullScreen="), this.isFastFullScreen, ")");
    }
}
