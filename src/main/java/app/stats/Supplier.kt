package app.stats

/**
 * A value handed out on request. The classes of the app implement it under one of three names
 * (the Play Services internal zza(), get() or getValue()); each of the three answers through the
 * others, so an implementation overrides exactly one of them and all three give its value.
 */
interface Supplier {

    fun zza(): Any? = get()

    fun get(): Any? = getValue()

    fun getValue(): Any? = zza()
}
