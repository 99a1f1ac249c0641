/*
 * Value object describing a delete confirmation: its message, warning, two button labels and four
 * options. The constructor derives the options from a bit mask. equals, hashCode and toString all
 * read the same eight fields, so two instances built from the same inputs compare equal and hash
 * alike.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import app.codec.MediaBundleCodec;
import app.codec.ModuleAdapter;

public final class DeleteInfo {
  public final String message;

  public final String warning;

  public final String leftBtnText;

  public final String rightBtnText;

  public final boolean isOrganizeRecycle;
  public final boolean isOrganizeDelete;
  public final boolean isStoryDelete;
  public final boolean handleBack;

  /**
   * Example: flags 0x600 sets bits 0x200 and 0x400, giving isOrganizeRecycle false,
   * isOrganizeDelete false and isStoryDelete true. handleBack keeps its argument unless bit 0x1000
   * is also set.
   */
  public DeleteInfo(String message, String warning, String leftBtnText, String rightBtnText,
      boolean handleBack, int flags) {
    // a set bit in flags turns the matching option off
    boolean organizeRecycle = (flags & 0x200) == 0;
    boolean organizeDelete = (flags & 0x400) == 0;
    boolean storyDelete = (flags & 0x800) == 0;
    boolean back = (flags & 0x1000) != 0 ? false : handleBack;
    this.message = message;
    this.warning = warning;
    this.leftBtnText = leftBtnText;
    this.rightBtnText = rightBtnText;
    this.isOrganizeRecycle = organizeRecycle;
    this.isOrganizeDelete = organizeDelete;
    this.isStoryDelete = storyDelete;
    this.handleBack = back;
  }

  @Override
  public final int hashCode() {
    // Folds message, warning and leftBtnText into one running value with multiplier 31 before
    // rightBtnText is added below.
    int hash = MediaBundleCodec.hashCombine(MediaBundleCodec.hashCombine(this.message.hashCode() * 31,
        31, this.warning), 31, this.leftBtnText);
    // The five constant 1237 terms are the hash of false and line up with the five fixed false
    // entries that toString prints. The four stored flags follow, each adding 1231 when true and
    // 1237 when false.
    return (((((((((this.rightBtnText.hashCode() + hash) * 31 + 1237) * 31 + 1237) * 31 + 1237) * 31
        + 1237) * 31 + 1237) * 31 + (this.isOrganizeRecycle ? 1231 : 1237)) * 31
        + (this.isOrganizeDelete ? 1231 : 1237)) * 31 + (this.isStoryDelete ? 1231 : 1237)) * 31
        + (this.handleBack ? 1231 : 1237);
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof DeleteInfo)) {
      return false;
    }
    DeleteInfo deleteInfo = (DeleteInfo) obj;
    // Both this method and hashCode call methods on the four strings, so they assume every text
    // field is non-null.
    return this.message.equals(deleteInfo.message) && this.warning
        .equals(deleteInfo.warning) && this.leftBtnText.equals(deleteInfo.leftBtnText) && this
        .rightBtnText.equals(deleteInfo.rightBtnText) && this.isOrganizeRecycle == deleteInfo
        .isOrganizeRecycle && this.isOrganizeDelete == deleteInfo.isOrganizeDelete && this
        .isStoryDelete == deleteInfo.isStoryDelete && this.handleBack == deleteInfo.handleBack;
  }

  @Override
  public final String toString() {
    // The printed name is DeleteInfoBean, and five extra names always print false;
    // ModuleAdapter.appendFlag adds handleBack and the closing parenthesis.
    StringBuilder stringBuilderO = new StringBuilder("DeleteInfoBean(message=").append(this.message)
        .append(", warning=").append(this.warning).append(", leftBtnText=").append(
            this.leftBtnText).append(", rightBtnText=").append(this.rightBtnText).append(
            ", forceNightStyle=").append(false).append(", isPrivate=").append(false).append(
            ", isRecycle=").append(false).append(", isFromClean=").append(false).append(
            ", useRecycleBin=").append(false).append(", isOrganizeRecycle=").append(
            this.isOrganizeRecycle).append(", isOrganizeDelete=").append(this.isOrganizeDelete)
        .append(", isStoryDelete=").append(this.isStoryDelete).append(", handleBack=");
    return ModuleAdapter.appendFlag(stringBuilderO, this.handleBack, ")");
  }
}
