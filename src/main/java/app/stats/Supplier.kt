package app.stats

/** A value handed out on request (the Play Services measurement flag suppliers); implementations write zza(). */
interface Supplier {

    fun zza(): Any?
}
