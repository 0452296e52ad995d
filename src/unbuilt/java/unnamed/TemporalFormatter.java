/*
 * Abstract text formatter for temporal field values, with a process-wide provider slot.
 * DefaultHolder fills that slot on first use only if it is still empty, so any provider stored in
 * PROVIDER beforehand takes precedence.
 */
package unnamed;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

public abstract class TemporalFormatter {

    /**
     * The formatter provider to use.
     */
    public static final AtomicReference<TemporalFormatter> PROVIDER = new AtomicReference<>();

    public static class DefaultHolder {
        public static final TemporalFormatter INSTANCE;

        static {
            AtomicReference<TemporalFormatter> provider = TemporalFormatter.PROVIDER;
            // installs the default provider unless one is already set
            provider.compareAndSet(null, new org.threeten.bp.format.SimpleDateTimeTextProvider());
            // Reads back the slot rather than using the new object, so INSTANCE is whatever
            // provider won the compareAndSet.
            INSTANCE = provider.get();
        }
    }

    public abstract String format(TemporalField field, long value, org.threeten.bp.format.TextStyle style, Locale locale);

}
