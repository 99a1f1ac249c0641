/*
 * A view-model UI action identified only by index. isForceHide and isHide are fixed at false and
 * true and appear only in the hash and the text.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

import app.callbacks.Analytics;

import com.ga.editor.basecommon.mvpvm.UiAction;

public final class HideGuideAction implements UiAction {
    public final int index;

    public HideGuideAction(int i) {
        this.index = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HideGuideAction)) {
            return false;
        }
        return this.index == ((HideGuideAction) obj).index;
    }

    @Override
    public final int hashCode() {
        // Folds index together with Boolean.hashCode of false (1237) and of true (1231). Index 2
        // gives ((2 * 31 + 1237) * 31) + 1231 = 41500.
        return (((this.index * 31) + 1237) * 31) + 1231;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("HideGuideAction(index=");
        return Analytics.appendInt(this.index, ", isForceHide=false, isHide=true)", builder);
    }
}
