package com.bramerel.edit.neweditor

import app.functions.BiFunction

/**
 * The view type of a model class in a binding adapter's type table: whatever item and position
 * are asked about, the answer is the layout id the class was registered with. [kind] only tells
 * which registration made it (the crop ratios, the play list, ...).
 */
class EffectOriginHolderCreator(
    @JvmField val layoutId: Int,
    @JvmField val kind: Int,
) : BiFunction<Any?, Any?, Any?> {
    override fun invoke(item: Any?, position: Any?): Any? = layoutId
}
