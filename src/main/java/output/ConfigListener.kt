package output

/** Listener an [AppDataProvider] is given for configuration changes (AppDataProvider.setConfigListener). */
interface ConfigListener
