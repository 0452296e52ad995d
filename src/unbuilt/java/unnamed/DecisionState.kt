/*
 * Shared singleton marker, labelled NO_DECISION, standing for no decision made.
 */
package unnamed

object DecisionState {
    val noDecision: Any = DecisionMarker("NO_DECISION", 3)
}
