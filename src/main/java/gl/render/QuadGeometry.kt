package gl.render

/** The full-screen quad as a triangle strip: x, y pairs and the matching u, v pairs. */
object QuadGeometry {
    @JvmField
    val vertices = floatArrayOf(
        -1f, -1f,
        1f, -1f,
        -1f, 1f,
        1f, 1f
    )

    @JvmField
    val texCoords = floatArrayOf(
        0f, 0f,
        1f, 0f,
        0f, 1f,
        1f, 1f
    )
}
