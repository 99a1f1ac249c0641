package app.playservices

/** Where the rating flow gets its Play services check; the one [GoogleApiHelper.instance]. */
object PlayServicesProvider {
    @JvmField
    val helper: GoogleApiHelper.Availability = GoogleApiHelper.instance
}
