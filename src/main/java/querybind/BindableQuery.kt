package querybind

/** A query that binds its own arguments into the program it is compiled to. */
interface BindableQuery {
    fun bindTo(target: BindTarget)
}
