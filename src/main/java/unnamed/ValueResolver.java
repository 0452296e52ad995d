/*
 * Declares resolve, which takes a nested Supplier and returns its type.
 */
package unnamed;

public interface ValueResolver {

	public <T> T resolve(Supplier<T> supplier);

	public static interface Supplier<T> {

		public T get();

	}

}
