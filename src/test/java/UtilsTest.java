/*
 * Checks Utils conversions of ingest-time strings of the form year_month_day_hour_minute_second
 * into shown forms and into a class_ymds_time. It also checks how fields are picked from a
 * pipe-separated PSI string.
 */
import static org.junit.Assert.*;

import java.util.Locale;

import org.junit.Test;

/** The time and PSI text conversions behind the applet's info fields. */
public class UtilsTest {
  Utils utils = new Utils();

  @Test
  public void ingestTimeConvertsToShownAndRequestedForms() {
    assertEquals("12:30:15", utils.getTimeHHMMSS("2026_12_17_12_30_15"));
    assertEquals("12:30:15_17_Dec_2026",
        utils.getDateTimeHHMMSS_DD_MMM_YYYY("2026_12_17_12_30_15", Locale.US));
    // A colon-separated time part gives the same result as the underscore form.
    assertEquals("12:30:15", utils.getTimeHHMMSS("2026_12_17_12:30:15"));
    class_ymds_time ymds = utils.getYMDSTimeFromString("2026_12_17_12_30_15");
    // 12*3600 + 30*60 + 15 = 45015 seconds into the day.
    assertEquals(45015, ymds.isec);
    assertEquals(12, ymds.imon);
    assertEquals(utils.getDateDDMMMYYYY("2026_12_17_12_30_15"), utils.getDateDDMMMYYYY(ymds));
    // a whole day of seconds rolls over to the next day
    ymds.isec = 86400;
    assertEquals("00:00:00", utils.getTimeHHMMSS(ymds));
    assertEquals(utils.getDateDDMMMYYYY("2026_12_18_00_00_00"), utils.getDateDDMMMYYYY(ymds));
  }

  @Test
  public void psiTextFieldsCountFromOneAndSkipEmptyOnes() {
    String psi = "PPI|PPI_Z|SURVEILLANCE|EAS|Elevation 0.5 deg|Range 240 km";
    assertEquals("PPI", utils.getPsiText(psi, 1));
    assertEquals("Range 240 km", utils.getPsiText(psi, 6));
    // An index past the last field, or 0, gives a single space rather than an empty string or an
    // exception.
    assertEquals(" ", utils.getPsiText(psi, 7));
    assertEquals(" ", utils.getPsiText(psi, 0));
    // Empty fields are skipped in the count, so index 2 of a||c is c.
    assertEquals("c", utils.getPsiText("a||c", 2));
  }
}
