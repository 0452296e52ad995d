package unnamed;

/**
 * A registry of type adapters.
 */
public interface TypeAdapterRegistry {

    /** Returns whether the given class is supported. */
    boolean supports(Class<?> type);

    /**
     * Returns the adapter for the given class.
     */
    TypeAdapter getAdapter(Class<?> type);
}
