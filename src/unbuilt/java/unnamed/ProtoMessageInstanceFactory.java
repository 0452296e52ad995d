/*
 * Builds a new mutable protobuf lite message from a given message instance.
 */
package unnamed;

public final class ProtoMessageInstanceFactory implements MessageInstanceFactory {
  @Override
  public Object newInstance(Object o) {
    // Any argument that is not a GeneratedMessageLite throws ClassCastException.
    return ((com.google.protobuf.GeneratedMessageLite) o).newMutableInstance();
  }
}
