/*
 * Immutable holder of five delete-option flags with value equality, hashing and a readable
 * toString. DeleteFinishedRunnable reads these flags to decide on its toast and its logged event.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import app.codec.ModuleAdapter;

public final class DeleteBean {
    public final boolean fromClean;
    public final boolean isFromPublic;
    public final boolean isOrganizeRecycle;
    public final boolean isOrganizeClean;
    public final boolean isPublicBin;

    // bits set in defaultsMask make the matching field fall back to its default
    public DeleteBean(boolean fromClean, boolean isFromPublic, boolean isOrganizeRecycle, boolean isPublicBin, int defaultsMask) {
        // Example: mask 0x05 with fromClean and isOrganizeRecycle passed as true gives both as
        // false. Bit 2 is never tested, so isFromPublic always keeps the passed value.
        this.fromClean = (defaultsMask & 1) != 0 ? false : fromClean;
        this.isFromPublic = isFromPublic;
        this.isOrganizeRecycle = (defaultsMask & 4) != 0 ? false : isOrganizeRecycle;
        // No parameter feeds this flag: it is true only when bit 8 is clear, so mask 0 yields true
        // and mask 0x08 yields false.
        this.isOrganizeClean = (defaultsMask & 8) == 0;
        this.isPublicBin = (defaultsMask & 0x10) != 0 ? false : isPublicBin;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteBean)) {
            return false;
        }
        DeleteBean deleteBean = (DeleteBean) obj;
        if (this.fromClean != deleteBean.fromClean) {
            return false;
        }
        if (this.isFromPublic != deleteBean.isFromPublic) {
            return false;
        }
        if (this.isOrganizeRecycle != deleteBean.isOrganizeRecycle) {
            return false;
        }
        if (this.isOrganizeClean != deleteBean.isOrganizeClean) {
            return false;
        }
        return this.isPublicBin == deleteBean.isPublicBin;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false. They are folded
        // with the usual multiply-by-31 chain over all five fields, in the same order that equals
        // compares them.
        int i10 = this.fromClean ? 1231 : 1237;
        return (((((((i10 * 31) + (this.isFromPublic ? 1231 : 1237)) * 31) + (this.isOrganizeRecycle ? 1231 : 1237)) * 31) + (this.isOrganizeClean ? 1231 : 1237)) * 31) + (this.isPublicBin ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return ModuleAdapter.appendFlag(new StringBuilder("DeleteBean(fromClean=").append(this.fromClean)
                .append(", isFromPublic=").append(this.isFromPublic)
                .append(", isOrganizeRecycle=").append(this.isOrganizeRecycle)
                .append(", isOrganizeClean=").append(this.isOrganizeClean)
                .append(", isPublicBin="), this.isPublicBin, ")");
    }
}
