package randombase

/**
 * A Kotlin [kotlin.random.Random] that draws from a java.util.Random: subclasses name the source
 * in [random] (and may route more calls to it directly).
 */
abstract class RandomSourceBase : kotlin.random.Random() {

    abstract val random: java.util.Random

    /** The top [bitCount] bits of a random Int, as Kotlin's own platform random takes them. */
    override fun nextBits(bitCount: Int): Int =
        random.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = random.nextInt()

    override fun nextInt(until: Int): Int = random.nextInt(until)

    override fun nextLong(): Long = random.nextLong()

    override fun nextBoolean(): Boolean = random.nextBoolean()

    override fun nextDouble(): Double = random.nextDouble()

    override fun nextFloat(): Float = random.nextFloat()

    override fun nextBytes(array: ByteArray): ByteArray = array.also { random.nextBytes(it) }
}
