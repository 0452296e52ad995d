/*
 * Wraps each clicked URL in a LinkClickedEvent and passes it to onEvent.
 */
package unnamed

class UrlLinkEventFunction(
    val onEvent: (Event) -> Unit,
) : (String) -> Unit {

  override fun invoke(urlLink: String) {
    onEvent(Event.LinkClickedEvent(urlLink))
  }
}
