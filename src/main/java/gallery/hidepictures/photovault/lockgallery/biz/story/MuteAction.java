/*
 * A view-model UI action whose only varying flag, isFullMuteDelay, comes from the bit with value 2
 * in the constructor argument.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

import app.codec.ModuleAdapter;

import com.ga.editor.basecommon.mvpvm.UiAction;

// isMute is always false for this action, only the delay flag varies.
public final class MuteAction implements UiAction {
    public final boolean isFullMuteDelay;

    public MuteAction() {
        this(3);
    }

    public MuteAction(int i) {
        // Set only when that bit is clear. The default 3 gives 3 & 2 = 2, so the flag is false; 0
        // or 1 gives true.
        this.isFullMuteDelay = (i & 2) == 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MuteAction)) {
            return false;
        }
        MuteAction muteAction = (MuteAction) obj;
        muteAction.getClass();
        return this.isFullMuteDelay == muteAction.isFullMuteDelay;
    }

    @Override
    public final int hashCode() {
        // 38347 is 1237 * 31, the fixed isMute=false term folded in as a constant.
        return 38347 + (this.isFullMuteDelay ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return ModuleAdapter.appendFlag(new StringBuilder("MuteAction(isMute=false, isFullMuteDelay="), this.isFullMuteDelay, ")");
    }
}
