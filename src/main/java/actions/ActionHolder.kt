package actions

/** An action held for later: a click hands it over and it runs once [execute] is called. */
interface ActionHolder {
    fun execute()
}
