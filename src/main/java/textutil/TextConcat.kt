package textutil

/** The one [strings.TextConcat], under the name these callers import. */
typealias TextConcat = strings.TextConcat
