package previewevents

/** Posted when the collage screen must refresh its editor state (CollageActivity hands it to EditorEventHandler). */
class EditorRefreshEvent
