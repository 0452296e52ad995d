/*
 * Sends a Throwable to RxDogTag.reportError together with the observer's config and its stored t,
 * tagged with the name of a callback. The kind chosen at construction picks that name, so one
 * class can serve three different call sites.
 */
package unnamed;

import com.uber.rxdogtag.DogTagSingleObserver;
import com.uber.rxdogtag.RxDogTag;

/** Reports an error thrown from one of the observer's callbacks; the kind selects which callback. */
public final class DogTagErrorConsumer implements RxDogTag.NonCheckingConsumer {

  public final int kind;
  public final DogTagSingleObserver observer;

  @Override
  public final void accept(Object o) {
    switch (kind) {
      case 0:
        {
          DogTagSingleObserver observer = this.observer;
          // The cast throws ClassCastException if accept is handed anything other than a
          // Throwable.
          Throwable e = (Throwable) o;
          RxDogTag.reportError(observer.config, observer.t, e, "onSuccess");
          return;
        }
      case 1:
        {
          DogTagSingleObserver observer = this.observer;
          Throwable e = (Throwable) o;
          RxDogTag.reportError(observer.config, observer.t, e, "onSubscribe");
          return;
        }
      // Every kind except 0 and 1 lands here, so kind 2 or -1 are both reported as onError.
      default:
        {
          DogTagSingleObserver observer = this.observer;
          Throwable e = (Throwable) o;
          RxDogTag.reportError(observer.config, observer.t, e, "onError");
          return;
        }
    }
  }

  public DogTagErrorConsumer(DogTagSingleObserver observer, int kind) {
    this.kind = kind;
    this.observer = observer;
  }
}
