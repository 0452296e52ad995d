package unnamed;

/*
 * An object construction strategy that throws always
 */
public class ThrowingAllocator extends com.google.gson.internal.UnsafeAllocator {
    @Override
    public <T> T newInstance(Class<T> cls) {
        throw new UnsupportedOperationException("Cannot allocate " + cls);
    }
}
