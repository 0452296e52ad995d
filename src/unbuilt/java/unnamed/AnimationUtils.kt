/*
 * Returns the animation's velocity at the play time that the animation reports for these inputs.
 */
package unnamed

fun <V : AnimationVector> VectorizedAnimation<V>.evaluateAnimation(initialValue: V, targetValue: V, initialVelocity: V): V {
    val playTime = this.getPlayTime(initialValue, targetValue, initialVelocity)
    return this.getVelocityAt(playTime, initialValue, targetValue, initialVelocity)
}
