/*
 * Holds a selected color value and a list of HSlModel entries, and maps that color to a position
 * in the list. The list is returned and replaced by reference, so a caller holding it sees later
 * edits; only clone builds a separate list.
 */
package jp.co.cyberagent.android.gpuimage.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HslModelRecord implements Serializable, Cloneable {

    public int selectColor;

    private List<HSlModel> hSlModelList = new ArrayList<>();

    @Override
    public HslModelRecord clone() {
        try {
            // super.clone copies selectColor and the list reference, so the list is replaced next;
            // adding or removing entries on the clone then leaves the original untouched.
            HslModelRecord clone = (HslModelRecord) super.clone();
            clone.hSlModelList = new ArrayList<>(hSlModelList.size());
            for (HSlModel model : hSlModelList) {
                clone.hSlModelList.add(HSlModel.a(model));
            }
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        HslModelRecord hslModelRecord = (HslModelRecord) obj;
        return selectColor == hslModelRecord.selectColor
                && Objects.equals(hSlModelList, hslModelRecord.hSlModelList);
    }

    public List<HSlModel> getHSlModelList() {
        return hSlModelList;

    }

    public int getSelectColorIndex(boolean isR) {
        // Starting at -1 and incrementing before the skip test keeps index equal to the list
        // position even for skipped entries: with entries [g true, i 0, h equal to selectColor]
        // then [h equal to selectColor], the result is 1, not 0.
        int index = -1;
        for (HSlModel item : hSlModelList) {
            index++;
            if (item.g && item.i == 0) {
                continue;
            }
            if (item.h == this.selectColor) {
                return index;
            }
        }
        // An empty list, or no matching entry, falls back to 0 when isR is true and 1 otherwise.
        return isR ? 0 : 1;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, so equal records hash alike.
        return Objects.hash(selectColor, hSlModelList);
    }

    public void setHSlModelList(List<HSlModel> hSlModelList) {
        this.hSlModelList = hSlModelList;
    }

}
