package me.selnotec.imaging.view

/**
 * Marks a sticker that can be turned by its rotate handle. The text editor reports a tap on the
 * picture when such a sticker is shown with its frame while nothing is being drawn.
 */
interface OnRotateListener
