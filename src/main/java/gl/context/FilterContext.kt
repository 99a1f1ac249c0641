package gl.context

import norlator.TexturePool

/**
 * What the effect filters share on one GL thread: the pool of off-screen render targets.
 * [prepare] creates the pool; [texturePool] prepares on first use.
 */
class FilterContext(private val poolLimitMb: Int = 100) {
    private var pool: TexturePool? = null

    val ready: Boolean
        get() = pool != null

    fun prepare() {
        if (pool == null) {
            pool = TexturePool(poolLimitMb)
        }
    }

    fun texturePool(): TexturePool {
        prepare()
        return pool!!
    }
}
