package output

/**
 * What a data provider hands its host: the cell for a position (or [DefaultCell] when it has
 * none of its own), a listener for configuration changes, and a finish hook. AppUtils is the
 * provider the app has.
 */
interface AppDataProvider {
    fun finish()

    fun createCell(position: Int, defaultReturn: Int): Cell

    fun setConfigListener(listener: ConfigListener)
}
