package com.zaldadex.upgradelib.data

/** The update description (version name, plan, and the plan details) under its debug-menu name. */
typealias VersionInfo = UpdateInfo
