/*
 * Adapts a two-argument dispatcher into a raw Comparator, so the ordering comes from whatever the
 * dispatcher returns.
 */
package com.lanbetec.photoeditor.step;

import app.imageeditor.view.ActionDispatcher;

import java.util.Comparator;

public final class FunctionComparator implements Comparator {
    public final ActionDispatcher function;

    public FunctionComparator(ActionDispatcher function) {
        this.function = function;
    }

    @Override
    public final int compare(Object a, Object b) {
        // The result must be a Number; its int value gives the order, so a non-Number result
        // throws ClassCastException.
        return ((Number) function.invoke(a, b)).intValue();
    }
}
