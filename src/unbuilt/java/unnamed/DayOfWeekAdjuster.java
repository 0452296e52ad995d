/*
 * Moves a date-time to a target day of the week. Bit 0 of mode chooses backward over forward, and
 * modes below 2 return a date already on the target day unchanged.
 */
package unnamed;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.ChronoUnit;

public final class DayOfWeekAdjuster implements DateAdjuster {
   public final int mode;
   public final int targetDay;

   public DayOfWeekAdjuster(int mode, DayOfWeek dayOfWeek, AdjusterAccess context) {
      this.mode = mode;
      Checks.requireNonNull(dayOfWeek, "dayOfWeek");
      this.targetDay = dayOfWeek.getValue();
   }

   @Override
   public TemporalObject adjustInto(TemporalObject temporal) {
      int calDow = temporal.get(ChronoField.DAY_OF_WEEK);
      if (this.mode < 2 && calDow == this.targetDay) {
         return temporal;
      } else {
         if ((this.mode & 1) == 0) {
            int daysDiff = calDow - this.targetDay;
            // Example: Wednesday (3) to Friday (5) gives a diff of -2, so plus 2 days; Friday
            // itself with mode 2 gives a diff of 0, so plus 7.
            return temporal.plus((long)(daysDiff >= 0 ? 7 - daysDiff : -daysDiff), ChronoUnit.DAYS);
         } else {
            int daysDiff = this.targetDay - calDow;
            return temporal.minus((long)(daysDiff >= 0 ? 7 - daysDiff : -daysDiff), ChronoUnit.DAYS);
         }
      }
   }
}
