package media

/**
 * The medium a picture signature is made for: its row id in the media table, its path and the
 * time it was taken or created, as PictureSignatureFactory copies them into the signature.
 */
class MediumInfo(
    val mediumId: Long,
    val mediumPath: String,
    val createTime: Long,
)
