package app.common

/** Two values handed around together. */
data class DataPair<A, B>(val first: A, val second: B)
