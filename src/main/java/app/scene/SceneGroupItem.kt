package app.scene

/** One (date, scene) group of the scene grouping query: the one [app.timegroup.DateSceneGroup]. */
typealias SceneGroupItem = app.timegroup.DateSceneGroup
