/*
 * Array map that computes its hash code once and keeps it in a public field. Each mutating
 * override sets that field to zero, so the next hashCode() call computes it again.
 */
package unnamed;

/**
 * A lightweight array map that caches its hashCode.
 */
public final class CachedHashMap<K, V> extends SimpleArrayMap<K, V> {
  public int hashCode;

  @Override
  public void clear() {
    hashCode = 0;
    super.clear();
  }

  @Override
  public int hashCode() {
    // Zero also marks "not computed", so a map whose real hash is 0 computes it again on every
    // call.
    if (hashCode == 0) {
      hashCode = super.hashCode();
    }
    return hashCode;
  }

  @Override
  public void putAll(BaseArrayMap<? extends K, ? extends V> map) {
    hashCode = 0;
    super.putAll(map);
  }

  @Override
  public V removeAt(int index) {
    hashCode = 0;
    return super.removeAt(index);
  }

  @Override
  public V setValueAt(int i, V v) {
    hashCode = 0;
    V old_v = (V) this.array[(i << 1) + 1];
    array[(i << 1) + 1] = v;
    return old_v;
  }

  @Override
  public V put(K k, V v) {
    hashCode = 0;
    return super.put(k, v);
  }
}
