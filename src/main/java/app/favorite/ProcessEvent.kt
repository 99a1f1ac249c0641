package app.favorite

/** Posted when files were processed (saved, moved into or out of the vault), so lists reload. */
class ProcessEvent
