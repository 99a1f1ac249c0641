/*
 * Reads a FilterProperty by index and applies a new value to one of its parameters.
 */
package com.lanbetec.photoeditor.view;

import jp.co.cyberagent.android.gpuimage.entity.FilterProperty;

public interface FilterPropertyListener {

    FilterProperty getFilterProperty(int propertyIndex);

    void applyFilterProperty(FilterProperty property, int parameterIndex, boolean flag, int value);
}
