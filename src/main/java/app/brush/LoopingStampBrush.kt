package app.brush

import com.lanbetec.photoeditor.drawing.DrawingRenderer

/**
 * A stamp brush whose stamps cycle along the whole stroke, starting from the action's seed;
 * StampBrush.isLooping() is true for its subclasses.
 */
abstract class LoopingStampBrush(drawContext: DrawingRenderer) : StampBrush(drawContext)
