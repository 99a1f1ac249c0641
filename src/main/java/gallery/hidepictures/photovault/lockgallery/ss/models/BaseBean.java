/*
 * A serializable base model that carries spare values: three strings, three ints and one long.
 * Each has a plain getter and setter, and all of them start as null or 0. The accessors are final,
 * so subclasses can read and write these values but cannot override how that is done. No
 * serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field here can therefore break reading instances that were serialized earlier.
 */
package gallery.hidepictures.photovault.lockgallery.ss.models;

import java.io.Serializable;

public class BaseBean implements Serializable {
    private int otherValueInt1;
    private int otherValueInt2;
    private long otherValueLong;

    private String otherValue;
    private int otherValueInt;

    private String otherValue1;
    private String otherValue2;

    public BaseBean() {
    }

    public final String getOtherValue() {
        return this.otherValue;
    }

    public final String getOtherValue1() {
        return this.otherValue1;
    }

    public final String getOtherValue2() {
        return this.otherValue2;
    }

    public final void setOtherValue(String otherValue) {
        this.otherValue = otherValue;
    }

    public final void setOtherValue1(String otherValue1) {
        this.otherValue1 = otherValue1;
    }

    public final void setOtherValue2(String otherValue2) {
        this.otherValue2 = otherValue2;
    }

    public final int getOtherValueInt() {
        return this.otherValueInt;
    }

    public final void setOtherValueInt(int otherValueInt) {
        this.otherValueInt = otherValueInt;
    }

    public final int getOtherValueInt1() {
        return otherValueInt1;
    }

    public final void setOtherValueInt1(int otherValueInt1) {
        this.otherValueInt1 = otherValueInt1;
    }

    public final int getOtherValueInt2() {
        return otherValueInt2;
    }

    public final void setOtherValueInt2(int otherValueInt2) {
        this.otherValueInt2 = otherValueInt2;
    }

    public final long getOtherValueLong() {
        return otherValueLong;
    }

    public final void setOtherValueLong(long otherValueLong) {
        this.otherValueLong = otherValueLong;
    }
}
