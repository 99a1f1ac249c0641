package app.versions

/** The library versions the app reports; see [VersionComponent]. */
object LibraryVersions {

    /** The same extractor as [VersionComponent.VersionExtractor], under the name its implementers use. */
    interface VersionExtractor : VersionComponent.VersionExtractor
}
