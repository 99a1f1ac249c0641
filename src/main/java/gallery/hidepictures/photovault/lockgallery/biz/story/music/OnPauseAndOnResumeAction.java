/*
 * Immutable MVI action for the music screen, holding one isPause flag. Equality and hashing use
 * only that flag, so actions with the same flag are interchangeable as keys and in comparisons.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.music;

import com.ga.editor.basecommon.mvpvm.MviAction;

import app.codec.ModuleAdapter;

public final class OnPauseAndOnResumeAction implements MviAction {

    public final boolean isPause;

    public OnPauseAndOnResumeAction(boolean isPause) {
        this.isPause = isPause;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnPauseAndOnResumeAction)) {
            return false;
        }
        return this.isPause == ((OnPauseAndOnResumeAction) obj).isPause;
    }

    public final int hashCode() {
        boolean isPause = this.isPause;
        // These are Boolean.hashCode's values for true and false, so the hash matches that of the
        // boxed flag.
        if (isPause) {
            return 1231;
        }
        return 1237;
    }

    public final String toString() {
        return ModuleAdapter.appendFlag(new StringBuilder("OnPauseAndOnResumeAction(isPause="), this.isPause, ")");
    }

    /**
     * The default form sets isPause to false.
     */
    public OnPauseAndOnResumeAction() {
        this(false);
    }
}
