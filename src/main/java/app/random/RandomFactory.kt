package app.random

import kotlin.random.Random

/** Seeded random generators: the same seed gives the same sequence. */
object RandomFactory {

    /** Kotlin's seeded generator (XorWow) for [seed]. */
    @JvmStatic
    fun create(seed: Long): Random = Random(seed)

}
