/*
 * Immutable set of flags describing a data refresh, built from a bit mask. Bit 1 turns
 * isShowLoading on, and each of bits 2, 4, 8, 16 and 64 turns its own flag off. Bit 32 is never
 * read, and the sdcard-receiver slot that toString and hashCode show is always false.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import app.codec.ModuleAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RefreshDataEvent {
    public final boolean isCancelSelect;
    public final boolean isFromCompare;
    public final boolean isFromContentObserver;
    public final boolean isFromRefreshByMsAndWa;
    public final boolean isFromUpdateMetaInfo;
    public final boolean isShowLoading;

    public RefreshDataEvent() {
        // 127 sets bits 1 through 64, which gives isShowLoading true and every other flag false.
        this(127);
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier chain in field order, with a constant false in the sdcard slot.
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.isFromUpdateMetaInfo) + ((Boolean.hashCode(false) + ((Boolean.hashCode(this.isFromContentObserver) + ((Boolean.hashCode(this.isFromRefreshByMsAndWa) + ((Boolean.hashCode(this.isFromCompare) + ((Boolean.hashCode(this.isCancelSelect) + (Boolean.hashCode(this.isShowLoading) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder sb = new StringBuilder("RefreshDataEvent(isShowLoading=");
        sb.append(this.isShowLoading);
        sb.append(", isCancelSelect=");
        sb.append(this.isCancelSelect);
        sb.append(", isFromCompare=");
        sb.append(this.isFromCompare);
        sb.append(", isFromRefreshByMsAndWa=");
        sb.append(this.isFromRefreshByMsAndWa);
        sb.append(", isFromContentObserver=");
        sb.append(this.isFromContentObserver);
        sb.append(", isFromSdcardReceiver=");
        sb.append(false);
        sb.append(", isFromUpdateMetaInfo=");
        return ModuleAdapter.appendFlag(sb, this.isFromUpdateMetaInfo, ")");
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RefreshDataEvent)) {
            return false;
        }
        RefreshDataEvent refreshDataEvent = (RefreshDataEvent) obj;
        if (this.isShowLoading != refreshDataEvent.isShowLoading) {
            return false;
        }
        if (this.isCancelSelect != refreshDataEvent.isCancelSelect) {
            return false;
        }
        if (this.isFromCompare != refreshDataEvent.isFromCompare) {
            return false;
        }
        if (this.isFromRefreshByMsAndWa != refreshDataEvent.isFromRefreshByMsAndWa) {
            return false;
        }
        if (this.isFromContentObserver != refreshDataEvent.isFromContentObserver) {
            return false;
        }
        // The sdcard slot is constant, so comparing these six flags agrees with hashCode.
        return this.isFromUpdateMetaInfo == refreshDataEvent.isFromUpdateMetaInfo;
    }

    public RefreshDataEvent(int i) {
        // Bit 1 is the only bit that sets its flag; the other five bits clear theirs. A mask of 0
        // gives isShowLoading false and all five others true. Example: a mask of 3 gives
        // isShowLoading true, isCancelSelect false and the remaining four true.
        boolean z = (i & 1) != 0;
        boolean z2 = (i & 2) == 0;
        boolean z3 = (i & 4) == 0;
        boolean z4 = (i & 8) == 0;
        boolean z5 = (i & 16) == 0;
        boolean z6 = (i & 64) == 0;
        this.isShowLoading = z;
        this.isCancelSelect = z2;
        this.isFromCompare = z3;
        this.isFromRefreshByMsAndWa = z4;
        this.isFromContentObserver = z5;
        this.isFromUpdateMetaInfo = z6;
    }
}
