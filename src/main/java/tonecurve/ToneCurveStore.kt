package tonecurve

/**
 * The fifth step store that the photo editor's builder hands to RealPhotoEditor (the editor
 * injector passes its part-step manager here). RealPhotoEditor only keeps it as toneStore; no
 * editor code reads from it, so it holds nothing of its own.
 */
open class ToneCurveStore
