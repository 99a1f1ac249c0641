package me.selnotec.imaging

/**
 * GUESS: the text panel callback a colour loupe reports its picked colour to (app.dispatch.MosaicCropView
 * names it c_2; its twin MosaicView takes a [PanelCallback] in the same place).
 */
typealias c_2 = PanelCallback
