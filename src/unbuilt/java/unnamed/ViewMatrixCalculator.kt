package unnamed

import android.graphics.Matrix
import android.view.View

/**
 * A helper class responsible for performing the work to compute a transformation
 * matrix from a view to its window.
 */
class ViewMatrixCalculator : MatrixCalculator {
  /**
   * The matrix which we reuse between calls.
   */
  val matrix = Matrix()

  /**
   * A 2-slot array to use to obtain the position of the [View].
   */
  val locationBuffer = IntArray(2)

  /**
   * Compute a transformation matrix such that it converts from the coordinate system
   * local to the provided [view] to the coordinate system local to the Window. The
   * resulting matrix will be written to [values].
   *
   * @param view the view to use as the source point of transformation matrices
   * @param values the array to write matrix output to, all previous values will be overridden
   */
  override fun computeWindowMatrix(view: View, values: FloatArray) {
    // We start by concatenate all transformations from the View up to the Window's view root.
    matrix.reset()
    // Gives a view-local to on-screen transform. The translation below shifts it to window
    // coordinates. The shared matrix and locationBuffer mean one instance must not run two
    // computations at once.
    view.transformMatrixToGlobal(matrix)

    // We walk up to the top-most view of the hierarchy.
    var currentView = view
    var viewParent = currentView.parent

    // Stops at the first parent that is not a View, leaving currentView as the root view.
    while (viewParent is View) {
      currentView = viewParent
      viewParent = currentView.parent
    }

    // The difference between the In-Window position and the On-screen position of the
    // top-most view is added to the matrix as a translation.
    currentView.getLocationOnScreen(locationBuffer)
    val onScreenX = locationBuffer[0]
    val onScreenY = locationBuffer[1]

    // Reuses locationBuffer, which is safe because the on-screen values were already copied out.
    currentView.getLocationInWindow(locationBuffer)
    val inWindowX = locationBuffer[0]
    val inWindowY = locationBuffer[1]

    // For example, a root at (0,0) in its window but (0,75) on screen adds a translation of
    // (0,-75).
    matrix.postTranslate((inWindowX - onScreenX).toFloat(), (inWindowY - onScreenY).toFloat())

    // Write that matrix to the output
    values.setFrom(matrix)
  }
}
