/*
 * Wraps a DogTagMaybeObserver and a kind code, both fixed at construction. Each accepted Throwable
 * goes to RxDogTag.c with two of the observer's fields and a callback name chosen by kind.
 */
package unnamed;

import com.uber.rxdogtag.DogTagMaybeObserver;
import com.uber.rxdogtag.RxDogTag;

// Reports an error from the observer callback selected by kind.
public final class MaybeEventConsumer implements RxDogTag.NonCheckingConsumer
{

	public final int kind;
	public final DogTagMaybeObserver observer;

	
	public MaybeEventConsumer(DogTagMaybeObserver observer, int kind)
	{
		this.kind = kind;
		this.observer = observer;
	}

	@Override
	public void accept(Object e)
	{
		// The argument must be a Throwable, or the cast throws ClassCastException.
		Throwable th = (Throwable) e;

		switch (kind) {
			case 0:
				RxDogTag.c(observer.a_5, observer.a, th, "onSuccess");
				break;
		
			case 1:
				RxDogTag.c(observer.a_5, observer.a, th, "onComplete");
				break;
		
			case 2:
				RxDogTag.c(observer.a_5, observer.a, th, "onError");
				break;
				
			// Any kind other than 0, 1 or 2, negatives included, labels the error as onSubscribe.
			default:
				RxDogTag.c(observer.a_5, observer.a, th, "onSubscribe");
				break;
		}
	}

}
