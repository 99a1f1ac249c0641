package notices

/** Posted when the storage-permission guide screen sees the permission granted. */
class PermissionGrantedEvent
