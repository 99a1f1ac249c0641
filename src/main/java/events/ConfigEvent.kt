package events

/** Posted when a setting changed that the open screens show (sorting, columns, theme...). */
class ConfigEvent
