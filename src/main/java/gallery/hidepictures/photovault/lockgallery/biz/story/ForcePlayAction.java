/*
 * A view-model UI action with two independent flags, isPlaying and isChangePlayIcon, both true by
 * default. Equality and hashing cover both flags.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

import app.codec.ModuleAdapter;

import com.ga.editor.basecommon.mvpvm.UiAction;

public final class ForcePlayAction implements UiAction {
    public final boolean isPlaying;
    public final boolean isChangePlayIcon;

    public ForcePlayAction() {
        this(true, true);
    }

    public ForcePlayAction(boolean z, boolean z2) {
        this.isPlaying = z;
        this.isChangePlayIcon = z2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ForcePlayAction)) {
            return false;
        }
        ForcePlayAction forcePlayAction = (ForcePlayAction) obj;
        return this.isPlaying == forcePlayAction.isPlaying && this.isChangePlayIcon == forcePlayAction.isChangePlayIcon;
    }

    @Override
    public final int hashCode() {
        // Each flag maps to Boolean.hashCode (1231 for true, 1237 for false), and the first is
        // multiplied by 31. For the default, 1231 * 31 + 1231 = 39392.
        return ((this.isPlaying ? 1231 : 1237) * 31) + (this.isChangePlayIcon ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // isPlaying is appended directly, and appendFlag adds isChangePlayIcon and the closing
        // parenthesis.
        return ModuleAdapter.appendFlag(new StringBuilder("ForcePlayAction(isPlaying=").append(this.isPlaying).append(", isChangePlayIcon="), this.isChangePlayIcon, ")");
    }
}
