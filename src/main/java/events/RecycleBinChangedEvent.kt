package events

/**
 * Posted when items went into or out of the recycle bin, so that the bin and the lists update.
 * [paths] are the items' paths where the sender knows them, else empty; with [reload] the
 * receivers load the bin again instead of only dropping those paths.
 */
class RecycleBinChangedEvent @JvmOverloads constructor(val paths: List<String> = emptyList()) {
    @JvmField
    var reload: Boolean = false

    constructor(reload: Boolean) : this(emptyList()) {
        this.reload = reload
    }
}
