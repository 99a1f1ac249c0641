package app.text

object SqlBuilder {
    /**
     * Starts the text of a statement whose "IN (...)" list takes one bound value per element of
     * [values]: returns a builder holding [prefix]. [values] must not be null; [tag] is the
     * parameter name reported when it is.
     */
    @JvmStatic
    fun newTaggedBuilder(tag: String, prefix: String, values: Collection<*>?): StringBuilder {
        requireNotNull(values) { "Parameter specified as non-null is null: method $tag" }
        val builder = StringBuilder()
        builder.append(prefix)
        return builder
    }
}
