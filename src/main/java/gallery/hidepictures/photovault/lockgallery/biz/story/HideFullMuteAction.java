/*
 * A view-model UI action carrying isHide, which every constructor sets to true whatever int it
 * receives. Equality, the hash (always 1231) and the text are the same for all instances.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

import app.codec.ModuleAdapter;

import com.ga.editor.basecommon.mvpvm.UiAction;

public final class HideFullMuteAction implements UiAction {
    public final boolean isHide;

    public HideFullMuteAction() {
        this(0);
    }

    /**
     * The no-argument form forwards 0, but the argument never affects the flag.
     */
    public HideFullMuteAction(int i) {
        this.isHide = true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HideFullMuteAction)) {
            return false;
        }
        return this.isHide == ((HideFullMuteAction) obj).isHide;
    }

    @Override
    public final int hashCode() {
        return this.isHide ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return ModuleAdapter.appendFlag(new StringBuilder("HideFullMuteAction(isHide="), this.isHide, ")");
    }
}
