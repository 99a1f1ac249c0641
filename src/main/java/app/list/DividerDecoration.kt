package app.list

/** The RecyclerView divider of the lists; the one [com.syvinix.easyrv.DividerDecoration]. */
typealias DividerDecoration = com.syvinix.easyrv.DividerDecoration
