package me.selnotec.imaging.view

/**
 * Marks a sticker that only reports simple state changes: deleting it does not change the count
 * of text stickers that the text editor reports.
 */
interface OnSimpleStateChangeListener
