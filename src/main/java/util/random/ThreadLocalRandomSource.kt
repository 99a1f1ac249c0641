/*
 * Delegates to ThreadLocalRandom.current() on each call, so every thread draws from its own
 * generator; origins are inclusive, bounds exclusive, and invalid ranges throw
 * IllegalArgumentException.
 */
package util.random

import randombase.RandomSourceBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource: RandomSourceBase() {
    override val random: Random
        get() = ThreadLocalRandom.current()

    override fun nextDouble(bound: Double): Double =
        ThreadLocalRandom.current().nextDouble(bound)

    override fun nextInt(origin: Int, bound: Int): Int =
        ThreadLocalRandom.current().nextInt(origin, bound)

    override fun nextLong(bound: Long): Long =
        ThreadLocalRandom.current().nextLong(bound)

    override fun nextLong(origin: Long, bound: Long): Long =
        ThreadLocalRandom.current().nextLong(origin, bound)

}
