package unnamed;

import org.xmlpull.v1.XmlPullParser;

/**
 * <p>
 * Contains additional functionality for generating error messages from XML parsers.
 * </p>
 */
public final class XmlParserMessages {
  /**
   * Writes into the caller's builder, so any existing contents come first in the returned string.
   */
  public static String appendWithPosition(XmlPullParser parser, StringBuilder builder, String message) {
    builder.append(parser.getPositionDescription());
    builder.append(message);
    return builder.toString();
  }
}
