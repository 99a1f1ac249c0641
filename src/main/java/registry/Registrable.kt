package registry

/** Something registered for a while; [finish] ends its registration. */
interface Registrable {
    fun finish()
}
