package app.codec

/** Builds analytics event values from their parts. */
object EventValueCodec {
    /** The three parts joined, e.g. ("setqst_retention_click", "_0", "value") gives "setqst_retention_click_0value". */
    @JvmStatic
    fun concatAndCheck(first: String?, second: String?, third: String?): String = first + second + third
}
