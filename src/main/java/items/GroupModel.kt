package items

/** The one [expandable.GroupModel], under the name these callers import. */
typealias GroupModel = expandable.GroupModel
