package me.selnotec.imaging

import me.selnotec.imaging.utils.ValueCallback

/**
 * Takes the colour picked from the picture for the text panel and hands it to the panel's colour
 * handler, which applies it to the text being edited (or to a new sticker when none is).
 */
internal class ColorPickerCallback(val helper: Gallery2TextEditHelper) : ValueCallback<Int> {
    override fun onValue(value: Int?) {
        Gallery2TextEditHelperOnCreatedClosure(helper).invoke(value)
    }
}
