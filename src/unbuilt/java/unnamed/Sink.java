/*
 * Delivers values of type T to the Receiver passed to accept.
 */
package unnamed;

public interface Sink<T>
{

	void accept(Receiver<? super T> target);

}
