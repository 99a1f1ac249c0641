/*
 * Declares one parameterless callback, onAdjust, that implementers supply for notifications.
 */
package com.lanbetec.photoeditor.adjust;

public interface AdjustListener {
    void onAdjust();
}
