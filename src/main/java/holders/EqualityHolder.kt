/*
 * Makes every EqualityHolder equal to every other, with a matching class-based hashCode.
 */
package holders

class EqualityHolder {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EqualityHolder) return false
        return true
    }

    override fun hashCode(): Int = javaClass.hashCode()
}
