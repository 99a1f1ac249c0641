/*
 * Immutable value holding the texts and options for a delete dialog. Two booleans are derived from
 * a flags word, and handleBack is always false. equals, hashCode and toString all cover the same
 * seven fields.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import ads.inmobi.init.ExceptionLogger;
import app.codec.ModuleAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DeleteInfoBean {
    @NotNull
    public final String leftBtnText;

    @NotNull
    public final String message;

    @NotNull
    public final String rightBtnText;

    @NotNull
    public final String warning;
    /**
     * Set when bit 0x200 of flags is clear.
     */
    public final boolean isOrganizeRecycle;
    /**
     * Set when bit 0x800 of flags is clear.
     */
    public final boolean isStoryDelete;
    /**
     * Always false; no constructor argument sets it.
     */
    public final boolean handleBack;

    /**
     * For example, flags 0 sets both options, 0x200 sets only isStoryDelete, and 0xA00 sets
     * neither. Bits other than these two are ignored.
     */
    public DeleteInfoBean(int flags, String message, String warning, String leftBtnText, String rightBtnText) {
        // A cleared bit in flags switches the matching option on
        boolean organizeRecycle = (flags & 0x200) == 0;
        boolean storyDelete = (flags & 0x800) == 0;
        this.message = message;
        this.warning = warning;
        this.leftBtnText = leftBtnText;
        this.rightBtnText = rightBtnText;
        this.isOrganizeRecycle = organizeRecycle;
        this.isStoryDelete = storyDelete;
        this.handleBack = false;
    }

    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteInfoBean)) {
            return false;
        }
        DeleteInfoBean deleteInfoBean = (DeleteInfoBean) obj;
        // Compares the same seven fields that hashCode uses, so equal objects hash alike; change
        // both methods together.
        return this.message.equals(deleteInfoBean.message) && this.warning.equals(deleteInfoBean.warning) && this.leftBtnText.equals(deleteInfoBean.leftBtnText) && this.rightBtnText.equals(deleteInfoBean.rightBtnText) && this.isOrganizeRecycle == deleteInfoBean.isOrganizeRecycle && this.isStoryDelete == deleteInfoBean.isStoryDelete && this.handleBack == deleteInfoBean.handleBack;
    }

    public final int hashCode() {
        // message, warning and leftBtnText are folded in with multiplier 31 through combineHash.
        int hash = ExceptionLogger.combineHash(ExceptionLogger.combineHash(this.message.hashCode() * 31, 31, this.warning), 31, this.leftBtnText);
        // 1231 and 1237 are Boolean.hashCode of true and false. Each fixed 1237 stands for an
        // option this class always leaves false, as toString lists them.
        return (((((((((this.rightBtnText.hashCode() + hash) * 31 + 1237) * 31 + 1237) * 31 + 1237) * 31 + 1237) * 31 + 1237) * 31
                + (this.isOrganizeRecycle ? 1231 : 1237)) * 31 + 1237) * 31 + (this.isStoryDelete ? 1231 : 1237)) * 31 + (this.handleBack ? 1231 : 1237);
    }

    @NotNull
    public final String toString() {
        // Options this class never sets are printed as false. handleBack and the closing
        // parenthesis are passed to appendFlag.
        return ModuleAdapter.appendFlag(new StringBuilder("DeleteInfoBean(message=").append(this.message).append(", warning=").append(this.warning)
                .append(", leftBtnText=").append(this.leftBtnText).append(", rightBtnText=").append(this.rightBtnText)
                .append(", forceNightStyle=false, isPrivate=false, isRecycle=false, isFromClean=false, useRecycleBin=false, isOrganizeRecycle=")
                .append(this.isOrganizeRecycle).append(", isOrganizeDelete=false, isStoryDelete=").append(this.isStoryDelete).append(", handleBack="), this.handleBack, ")");
    }
}
