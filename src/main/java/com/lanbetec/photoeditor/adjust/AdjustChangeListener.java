/*
 * A callback with no arguments, so a listener learns only that an adjustment happened, not what
 * changed.
 */
package com.lanbetec.photoeditor.adjust;

public interface AdjustChangeListener {

    void onAdjusted();
}
