/*
 * Holds one snapshot of HSL adjustment state: a list of HslProperty values, a list of HSlModel
 * entries, a selected position and undo/redo flags. Equality covers the two lists and both flags
 * but not the selected position, and hashCode hashes the same four fields, so equal steps hash
 * alike. The getters hand out the live lists, and the setters store the given references.
 */
package com.lanbetec.photoeditor.adjust.adjuststep.hsl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jp.co.cyberagent.android.gpuimage.entity.HSlModel;
import jp.co.cyberagent.android.gpuimage.entity.HslProperty;

public class HSlStep implements Serializable, Cloneable {
    private List<HslProperty> hslProperty=new ArrayList<>();
    private boolean undo=false;
    private int selectedPosition=0;
    private boolean redo=false;

    private List<HSlModel> hSlModels=new ArrayList<>();

    /**
     * Object.clone makes a shallow copy, so the clone shares both list objects with the original
     * and a change made to a list through either one shows in both.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public boolean equals(Object object)
    {
        if (this==object){
            return true;
        }if (object==null||getClass()!=object.getClass()){
            return false;
        }
        HSlStep hSlStep=(HSlStep)object;
        // selectedPosition is left out, so two steps that differ only in their selection compare
        // equal.
        if (undo!=hSlStep.undo||redo!=hSlStep.redo){
            return false;
        }else if (!Objects.equals(hslProperty,hSlStep.hslProperty)){
            return false;
        }else if (!Objects.equals(hSlModels,hSlStep.hSlModels)){
            return false;
        }
        return true;
    }

    public List<HslProperty> getHslProperty()
    {
        return this.hslProperty;
    }

    public int getSelectedPosition()
    {
        return this.selectedPosition;
    }

    public List<HSlModel> gethSlModels()
    {
        return this.hSlModels;
    }

    public int hashCode()
    {
        // Uses the same four fields as equals; adding selectedPosition here but not in equals
        // would break the equals/hashCode contract.
        return Objects.hash(new Object[] { this.hslProperty, Boolean.valueOf(this.undo), Boolean.valueOf(this.redo), this.hSlModels });
    }

    public boolean isRedo()
    {
        return this.redo;
    }

    public boolean isUndo()
    {
        return this.undo;
    }

    public void setHslProperty(List<HslProperty> hslProperty)
    {
        this.hslProperty = hslProperty;
    }

    public void setRedo(boolean redo)
    {
        this.redo = redo;
    }

    public void setSelectedPosition(int selectedPosition)
    {
        this.selectedPosition = selectedPosition;
    }

    public void setUndo(boolean undo)
    {
        this.undo = undo;
    }

    public void sethSlModels(List<HSlModel> hSlModels)
    {
        this.hSlModels = hSlModels;
    }

    public String toString()
    {
        return "HSlStep{hslProperty=" + this.hslProperty + ", undo=" + this.undo + ", redo=" + this.redo + ", hSlModels=" + this.hSlModels + '}';
    }
}
