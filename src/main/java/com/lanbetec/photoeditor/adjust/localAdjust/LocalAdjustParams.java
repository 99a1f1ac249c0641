/*
 * A mutable holder of an active flag, an intensity and an offset, with clone building a separate
 * copy.
 */
package com.lanbetec.photoeditor.adjust.localAdjust;

public final class LocalAdjustParams {
    public boolean isActive;
    public int intensity;
    public int offset;

    public LocalAdjustParams() {
    }

    /**
     * Copies the three primitive fields into a new object, so later changes to either object never
     * reach the other.
     */
    public final LocalAdjustParams clone(){
        LocalAdjustParams localAdjustParams=new LocalAdjustParams();
        localAdjustParams.isActive=this.isActive;
        localAdjustParams.intensity=this.intensity;
        localAdjustParams.offset=this.offset;
        return localAdjustParams;
    }

    public LocalAdjustParams(int i) {
    }

}
