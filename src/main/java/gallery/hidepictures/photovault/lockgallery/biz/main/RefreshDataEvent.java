/*
 * Describes one data refresh request as six boolean flags decoded from a single bit mask. It
 * provides value equality, hashing and a readable string form.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

public final class RefreshDataEvent {
    public final boolean isCancelSelect;
    public final boolean isFromCompare;
    public final boolean isFromContentObserver;
    public final boolean isFromRefreshByMsAndWa;
    public final boolean isFromUpdateMetaInfo;
    public final boolean isShowLoading;

    /**
     * 127 sets every bit from 1 through 64, which gives isShowLoading true and every other flag
     * false.
     */
    public RefreshDataEvent() {
        this(127);
    }

    /**
     * Bit 1 turns isShowLoading on, while bits 2, 4, 8, 16 and 64 each turn their own flag off;
     * bit 32 is not read. Example: i = 1 gives isShowLoading true and every other flag true, and i
     * = 0 gives isShowLoading false and the rest true.
     */
    public RefreshDataEvent(int i) {
        this.isShowLoading = (i & 1) != 0;
        this.isCancelSelect = (i & 2) == 0;
        boolean z3 = (i & 4) == 0;
        this.isFromCompare = z3;
        boolean z4 = (i & 8) == 0;
        this.isFromRefreshByMsAndWa = z4;
        boolean z5 = (i & 16) == 0;
        this.isFromContentObserver = z5;
        this.isFromUpdateMetaInfo = (i & 64) == 0;
    }

    public final boolean equals(Object obj) {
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
        if (this.isFromContentObserver == refreshDataEvent.isFromContentObserver) {
            return this.isFromUpdateMetaInfo == refreshDataEvent.isFromUpdateMetaInfo;
        }
        return false;
    }

    public final int hashCode() {
        // Folds the flags in declaration order with a factor of 31, using 1231 for true and 1237
        // for false. A constant 1237 fills the slot of the isFromSdcardReceiver value, which
        // toString always prints as false.
        return ((((((((((((this.isShowLoading ? 1231 : 1237) * 31) + (this.isCancelSelect ? 1231 : 1237)) * 31) + (this.isFromCompare ? 1231 : 1237)) * 31) + (this.isFromRefreshByMsAndWa ? 1231 : 1237)) * 31) + (this.isFromContentObserver ? 1231 : 1237)) * 31) + 1237) * 31) + (this.isFromUpdateMetaInfo ? 1231 : 1237);
    }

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
        // isFromSdcardReceiver has no field and is always printed as false.
        sb.append(", isFromSdcardReceiver=");
        sb.append(false);
        sb.append(", isFromUpdateMetaInfo=");
        sb.append(this.isFromUpdateMetaInfo);
        sb.append(")");
        return sb.toString();
    }
}
