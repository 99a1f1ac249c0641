/*
 * Declares no methods; implementing it only tags a class with this type.
 */
package com.lanbetec.photoeditor.view;

public interface ViewMarker {
}
