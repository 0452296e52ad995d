/*
 * Abstraction over a drawing layer whose properties are set and read through paired calls. Its
 * content is produced by record and drawn onto an Android Canvas with drawInto.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Outline

/**
 * Operations on a drawing layer: position, transforms, clipping, shadows and recording.
 */
interface GraphicsLayerApi {
    fun setAlpha(alpha: Float)
    fun setClipToOutline(shouldClip: Boolean)
    fun setAmbientShadowColor(color: Int)
    fun setSpotShadowColor(color: Int)
    fun drawInto(canvas: Canvas)
    /**
     * Takes the layer bounds as left, top, right and bottom edges, and returns a Boolean result to
     * the caller.
     */
    fun setPosition(left: Int, top: Int, right: Int, bottom: Int): Boolean
    fun setClip(shouldClip: Boolean): Boolean
    fun setMatrix(matrix: Matrix)
    fun getAmbientShadowColor(): Int
    fun getSpotShadowColor(): Int
    fun getAlpha(): Float
    /**
     * The block receives a LayerCanvas to draw into, with density and layout direction passed
     * alongside it.
     */
    fun record(density: CanvasDensity, layoutDirection: LayoutDirection, block: Function1<LayerCanvas, Unit>)
    fun isClipToOutline(): Boolean
    fun setLayerType(outlineType: Int)
    fun setPivotX(pivotX: Float)
    fun resetPivot()
    fun setCenterPivot(centerPivot: Boolean)
    fun setOutline(outline: Outline?)
    fun getCompositingStrategy(): Int
    fun isInvalidated(): Boolean
    fun setCompositingStrategy(strategy: Int)
    fun hasOverlappingRendering(): Boolean
    fun getLayerType(): Int
    fun setElevation(elevation: Float)
    fun setScaleX(scaleX: Float)
    fun getScaleX(): Float
    fun setScaleY(scaleY: Float)
    /**
     * The interface has no width or height setters; setPosition is the only member that takes
     * bounds.
     */
    fun getHeight(): Int
    fun getWidth(): Int
    fun setDensity(density: LayerDensity)
    fun setBackgroundColor(color: Int)
    fun setTranslationX(translationX: Float)
    fun setTranslationY(translationY: Float)
    fun setRotationX(rotationX: Float)
    fun setRotationY(rotationY: Float)
    fun setTranslationZ(translationZ: Float)
    fun setCameraDistance(distance: Float)
    fun setRotationZ(rotationZ: Float)
}
