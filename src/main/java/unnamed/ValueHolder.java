package unnamed;

/**
 * Holds a value of type {@code Z}.
 *
 * @param <Z> The type of data returned.
 */
public interface ValueHolder<Z> {
    int getSize();

    /**
     * Class of the held value, matching the type get returns.
     */
    Class<Z> getValueClass();

    void release();

    /**
     * Returns the held datum.
     */
    Z get();
}
