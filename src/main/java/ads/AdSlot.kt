package ads

import app.bridge.PayloadHolder

/**
 * One ad placement of a card's request list: the adapter [type] (the class name of the card that
 * loads it), the full prefixed placement [id] as configured, and the [config] holder whose payload
 * is the bare network id and whose extra is the Bundle of options (layout_id, ad_choices_position,
 * ban_video, ...).
 */
class AdSlot(@JvmField val type: String, @JvmField val id: String, @JvmField val config: PayloadHolder) {
    /** An AdMob slot, whose type is the name of its ad [format]. */
    constructor(format: com.obrobex.admob.AdFormat, id: String, config: PayloadHolder) : this(format.name, id, config)

    /** The same holder, under the name the native cards read it by. */
    @JvmField val params: PayloadHolder = config

    /** The adapter type and the placement id, under the names the slot lookups (findEntry) read them by. */
    val group: String get() = type
    val platform: String get() = id

    override fun toString(): String = "AdSlot(type=$type, id=$id)"
}
