/*
 * Final generic class declaring no fields or methods, so instances carry no state.
 */
package unnamed;

public final class ModelWrapper<TModel> {
}
