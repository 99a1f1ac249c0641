package upgradeconfig

import upgrade.UpgradeListener

/** What App hands the upgrade library: the prompt's [title] and who hears of its steps. */
class UpgradeSettings {
    @Volatile
    var title: String = ""

    @Volatile
    var listener: UpgradeListener? = null
}
