package com.lanbetec.photoeditor.view

/** The channel a colour radio button of the curve panel stands for: all three, or one of them. */
enum class ColorType {
    RGB,
    RED,
    GREEN,
    BLUE,
}
