package com.syvinix.easyrv.annotaion

/** How a list divider runs: between rows, between columns, or both (grid). */
enum class DividerOrientation {
    HORIZONTAL,
    VERTICAL,
    GRID,
}
