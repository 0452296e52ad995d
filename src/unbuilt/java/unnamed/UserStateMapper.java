/*
 * RxJava function that builds its result without using the input. It pairs the captured user id
 * with the owner's state field, read anew on each apply call rather than at construction.
 */
package unnamed;

import io.reactivex.functions.Function;

final public class UserStateMapper implements Function {
  public final String userId;
  public final UserStateSource owner;

  public UserStateMapper(String userId, UserStateSource owner) {
    this.userId = userId;
    this.owner = owner;
  }

  @Override
  public final Object apply(Object it) {
    String userId = this.userId;
    UserStateSource owner = this.owner;
    Intrinsics.g(userId, "$userId");
    Intrinsics.g(owner, "this$0");
    Intrinsics.g(it, "it");
    return new KeyValuePair<>(userId, owner.state);
  }
}
