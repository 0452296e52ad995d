package unnamed;

/**
 * Stores models through a database wrapper.
 */
public interface ModelStore
{
	/**
	 * Stores the given model.
	 *
	 * @param model   model to store
	 * @param query   the {@link ModelQuery2} for the model's type
	 * @param wrapper database wrapper to work on
	 */
	<T> void store(T model, ModelQuery2<T> query, com.raizlabs.android.dbflow.structure.a_2.a_3 wrapper);

	/**
	 * Clears stored models of the given class.
	 *
	 * @param tClass          class to clear
	 * @param databaseWrapper database wrapper
	 * @param <T>             type of clazz
	 */
	<T> void clearByType(Class<T> tClass, com.raizlabs.android.dbflow.structure.a_2.a_3 databaseWrapper);
}
