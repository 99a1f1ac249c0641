/*
 * An MVP action asking for a new story to play, stamped with the wall-clock milliseconds at which
 * it was built. Equality, hashing and text all depend only on that stamp.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

import text.StringBuilders;

import com.ga.editor.basecommon.mvpvm.MvpAction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlayNewStoryAction implements MvpAction {

    // 发送时间
    public final long currentSendTime;

    public PlayNewStoryAction() {
        this(0);
    }

    /**
     * The int argument is ignored. Each instance takes its stamp from System.currentTimeMillis().
     */
    public PlayNewStoryAction(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        this.currentSendTime = currentTimeMillis;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        // 接收者类型检查 (equals 接收者是 PlayNewStoryAction)
        if (!(other instanceof PlayNewStoryAction)) return false;

        // Two actions built in the same millisecond compare equal even though they are separate
        // requests.
        return currentSendTime == ((PlayNewStoryAction) other).currentSendTime;
    }

    public int hashCode() {
        // Folds the 64-bit stamp into an int the same way Long.hashCode does.
        return (int) (this.currentSendTime ^ (this.currentSendTime >>> 32));
    }

    @NotNull
    public String toString() {
        return StringBuilders.appendAndBuild(
                new StringBuilder("PlayNewStoryAction(currentSendTime="),
                this.currentSendTime,
                ")"
        );
    }
}
