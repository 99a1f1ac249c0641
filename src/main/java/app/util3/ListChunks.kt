package app.util3

/** This list in chunks of at most 100 items (see [ListChunker.partitionInHundreds]). */
fun <T> List<T>.splitIntoChunks(): ArrayList<List<T>> = ListChunker.partitionInHundreds(this)
