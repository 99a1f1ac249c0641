/*
 * An immutable MVP action carrying one flag that says whether music should pause. Equality and
 * hash depend only on that flag, so two actions with the same flag are interchangeable. The
 * no-argument constructor gives a resume action (false).
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.music;

import app.codec.ModuleAdapter;

import com.ga.editor.basecommon.mvpvm.MvpAction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MusicPauseResumeAction implements MvpAction {
    public final boolean isPause;

    public MusicPauseResumeAction() {
        this(false);
    }

    public MusicPauseResumeAction(boolean isPause) {
        this.isPause = isPause;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (other instanceof MusicPauseResumeAction) {
            return isPause == ((MusicPauseResumeAction) other).isPause;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false, so the hash
        // matches that of the boxed flag.
        return isPause ? 1231 : 1237;
    }

    @NotNull
    @Override
    public String toString() {
        // The printed label is OnPauseAndOnResumeAction, not the class name, so search logs by
        // that label.
        return ModuleAdapter.appendFlag(
                new StringBuilder("OnPauseAndOnResumeAction(isPause="),
                isPause,
                ")"
        );
    }
}
