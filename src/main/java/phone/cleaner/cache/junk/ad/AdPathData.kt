package phone.cleaner.cache.junk.ad

/**
 * 扫描路径
 */
data class AdPathData(var pathCode: String? = null, var index: Long = 0)
