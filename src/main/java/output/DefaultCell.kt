package output

/** The plain cell, for providers that have no cell of their own for a position. */
class DefaultCell : Cell
