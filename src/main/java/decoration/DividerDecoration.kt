package decoration

/** The divider between list and grid items; the one [com.syvinix.easyrv.DividerDecoration]. */
typealias DividerDecoration = com.syvinix.easyrv.DividerDecoration
