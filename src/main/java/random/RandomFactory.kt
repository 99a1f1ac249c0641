package random

import kotlin.random.Random

/** Seeded random number generators (the same seed gives the same sequence). */
object RandomFactory {
    @JvmStatic
    fun create(seed: Long): Random = Random(seed)

    @JvmStatic
    fun fromSeed(seed: Long): Random = Random(seed)

    @JvmStatic
    fun getRandom(seed: Long): Random = Random(seed)
}
