package tracking

/** Builds the labels of analytics events. */
object EventLabels {

    /**
     * The label [first] followed by [second] (e.g. "reco_verify_show" + "_mail"); [name] names the
     * value being labelled and does not go into the text.
     */
    @JvmStatic
    fun concat(first: String, second: String, name: String): String = first + second
}
