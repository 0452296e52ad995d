/*
 * Stores an error config, an error entity, a date and an int when constructed. Each invoke passes
 * them, together with its argument cast to a Continuation, to ContinuationHelper.handle and
 * returns the result.
 */
package unnamed;

import java.util.Date;
import java.util.Objects;

import kotlin.coroutines.Continuation;

public final class ContinuationInvoker implements OneArgFunction {
    public final ErrorConfig config;
    public final ErrorEntity cacheKey;
    public final Date timestamp;
    public final int duration;

    public final Object invoke(Object object) {
        ErrorConfig errorConfig = this.config;
        ErrorEntity errorEntity = this.cacheKey;
        Date date = this.timestamp;
        int n = this.duration;
        // Throws a NullPointerException when the config is null, before handle is reached.
        Objects.requireNonNull(errorConfig);
        return ContinuationHelper.handle(errorConfig, errorEntity, date, n, (Continuation)object);
    }

    public ContinuationInvoker(ErrorConfig errorConfig, ErrorEntity errorEntity, Date date, int n) {
        this.config = errorConfig;
        this.cacheKey = errorEntity;
        this.timestamp = date;
        this.duration = n;
    }
}
