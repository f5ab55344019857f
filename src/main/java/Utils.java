import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 *  This contains several utility functions for string manipulation.
 */
public class Utils {

/**
 * Returns a <code>class_ymds_time</code> struct derived from the
 * <code>String s</code>, formatted as <code>YYYY_MM_DD_HH_MM_SS</code>.
 * The seconds field holds the seconds since midnight.
 */
public class_ymds_time getYMDSTimeFromString( String s ) {
  
  // Underscores and colons both become spaces, so "2004_03_05_12:30:15" parses too. Tokens after
  // the sixth are ignored, fewer than six throw NoSuchElementException, and non-numeric fields
  // throw NumberFormatException. ims is never set and stays 0.
  class_ymds_time ymds=new class_ymds_time();
  String ss;
  short iyear;
  short imon;
  short iday;
  short ihr;
  short imin;
  short isec;
  
  // alter string separators
  ss = s.replace( '_', ' ' );
  ss = ss.replace( ':', ' ' );
  
  // create string tokenizer and grab predetermined values
  StringTokenizer st = new StringTokenizer( ss, " " );
  iyear = Short.parseShort( st.nextToken() );
  imon  = Short.parseShort( st.nextToken() );
  iday  = Short.parseShort( st.nextToken() );
  ihr   = Short.parseShort( st.nextToken() );
  imin  = Short.parseShort( st.nextToken() );
  isec  = Short.parseShort( st.nextToken() );
  
  // set proxy values and return
  ymds.iyear = iyear;
  ymds.imon  = imon;
  ymds.iday  = iday;
  // The shorts widen to int here, so the sum fits isec. For 12:30:15 this gives 12*3600 + 30*60
  // + 15 = 45015.
  ymds.isec  = ihr*3600+
               imin*60+
               isec;
  
  return ymds;
}

/////////////////////////////////// primary DateTime parsers

/**
 * Returns a <code>Date</code> class derived from the
 * <code>class_ymds_time</code> struct input <code>ymds</code>.
 *
 * @param ymds - a <code>class_ymds_time</code> struct.
 * @return a <code>Date</code> class.
 */
private Date getDateClassFromYMDS( class_ymds_time ymds ) {
  
  // GregorianCalendar months are zero-based, hence imon-1. isec is split back into fields: 45015
  // gives 12 h, (1815)/60 = 30 min and 15 s. The calendar is lenient, so isec 86400 rolls to
  // midnight of the next day. ims is not used.
  Date datetime = new GregorianCalendar( ymds.iyear, ymds.imon-1, ymds.iday,
                                         ymds.isec/3600,
                                         (ymds.isec%3600)/60,
                                         ymds.isec%60            ).getTime();
  return datetime;
}

/**
 * Returns a <code>java.util.Date</code> class derived from the
 * <code>String s</code> which must be formatter as:
 * <dl>
 * <code>  YYYY_MM_DD_HH_MM_SS</code>
 * </dl>
 * If the string is of this format, then a Date object is returned with this
 * datetime.
 *
 * @param s - a <code>String</code> formatted with the datetime in the
 *            appropriate order.
 * @return a <code>Date</code> class.
 */
public Date getDateClassFromString( String s ) {
  
  Date datetime;
  String ss;
  short iyear;   short imon;   short iday;   short ihour;
  short iminute; short isecond;
  
  // alter string separators
  ss = s.replace( '_', ' ' );
  ss = ss.replace( ':', ' ' );
  
  // create string tokenizer and grab predetermined values
  StringTokenizer st = new StringTokenizer( ss, " " );
  // The same parsing rules as getYMDSTimeFromString apply. Here the hour, minute and second go
  // straight into the calendar without first being folded into seconds.
  iyear   = Short.parseShort( st.nextToken() );
  imon    = Short.parseShort( st.nextToken() );
  iday    = Short.parseShort( st.nextToken() );
  ihour   = Short.parseShort( st.nextToken() );
  iminute = Short.parseShort( st.nextToken() );
  isecond = Short.parseShort( st.nextToken() );
  
  // create Date class from above values and return
  datetime = new GregorianCalendar( iyear, imon-1,  iday,
                                    ihour, iminute, isecond ).getTime();
  return datetime;
}

/**
 * Returns a <code>String</code> formated as
 * <dl>
 * <code>HH:MM:SS</code>
 * </dl>
 *
 * @param ymds  - a <code>class_ymds_time</code> class.
 * @return a <code>String</code> containing the time.
 */
public String getTimeHHMMSS( class_ymds_time ymds ) {
  
  Date dd = getDateClassFromYMDS( ymds );
  // The Date is built in the default time zone and formatted in it, so the printed fields match
  // the input.
  SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
  
  return sdf.format(dd);
}

/**
 * Returns a <code>String</code> formated as
 * <dl>
 * <code>HH:MM:SS</code>
 * </dl>
 *
 * @param s - a <code>String</code> contaning the date-time. Needs to be formated as:
 *          <dl>
 *          <code>YYYY_MM_DD_HH_MM_SS</code>
 *          </dl>
 * @return a <code>String</code> containing the time.
 */
public String getTimeHHMMSS( String s ) {
  
  Date dd = getDateClassFromString( s );
  SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
  
  return sdf.format(dd);
}

/**
 * Returns a <code>String</code> formated as
 * <dl>
 * <code>DD MMM YYYY</code>
 * </dl>
 *
 * @param ymds  - a <code>class_ymds_time</code> class.
 * @return a <code>String</code> containing the date.
 */
public String getDateDDMMMYYYY( class_ymds_time ymds ) {
  
  Date dd = getDateClassFromYMDS( ymds );
  // MMM prints the month abbreviation of the default locale. Use the Locale overload for a fixed
  // language.
  SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
  
  return sdf.format(dd);
}

/**
 * Returns a <code>String</code> formated as
 * <dl>
 * <code>DD MMM YYYY</code>
 * </dl>
 *
 * @param s - a <code>String</code> contaning the date-time. Needs to be formated as:
 *          <dl>
 *          <code>YYYY_MM_DD_HH_MM_SS</code>
 *          </dl>
 * @return a <code>String</code> containing the date.
 */
public String getDateDDMMMYYYY( String s ) {
  
  Date dd = getDateClassFromString( s );
  SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
  
  return sdf.format(dd);
}

/**
 * Returns a <code>String</code> formated as
 * <dl>
 * <code>DD MMM YYYY HH:MM:SS</code>
 * </dl>
 *
 * @param ymds  - a <code>class_ymds_time</code> class.
 * @return a <code>String</code> containing the datetime.
 */
public String getDateTimeDDMMMYYYYHHMMSS( class_ymds_time ymds ) {
  
  Date dd = getDateClassFromYMDS( ymds );
  SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");
  
  return sdf.format(dd);
}

/**
 * Returns a <code>String</code> formated as
 * <dl>
 * <code>DD MMM YYYY HH:MM:SS</code>
 * </dl>
 *
 * @param s - a <code>String</code> contaning the date-time. Needs to be formated as:
 *          <dl>
 *          <code>YYYY_MM_DD_HH_MM_SS</code>
 *          </dl>
 * @return a <code>String</code> containing the datetime.
 */
public String getDateTimeDDMMMYYYYHHMMSS( String s ) {
  
  Date dd = getDateClassFromString( s );
  SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");
  
  return sdf.format(dd);
}

/**
 * Returns a <code>String</code> formated as
 * <dl>
 * <code>HH:MM:SS_DD_MMM_YYYY</code>
 * </dl>
 *
 * @param ymds  - a <code>class_ymds_time</code> class.
 * @return a <code>String</code> containing the datetime.
 */
public String getDateTimeHHMMSS_DD_MMM_YYYY( class_ymds_time ymds ) {
  
  Date dd = getDateClassFromYMDS( ymds );
  SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss_dd_MMM_yyyy");

  return sdf.format(dd);
}

/**
 * Returns a <code>String</code> formated as
 * <dl>
 * <code>HH:MM:SS_DD_MMM_YYYY</code>
 * </dl>
 *
 * @param s - a <code>String</code> contaning the date-time. Needs to be formated as:
 *          <dl>
 *          <code>YYYY_MM_DD_HH_MM_SS</code>
 *          </dl>
 * @return a <code>String</code> containing the datetime.
 */
public String getDateTimeHHMMSS_DD_MMM_YYYY( String s ) {
  
  Date dd = getDateClassFromString( s );
  SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss_dd_MMM_yyyy");

  return sdf.format(dd);
}

/**
 * Returns a <code>String</code> formated as
 * <dl>
 * <code>HH:MM:SS_DD_MMM_YYYY</code>
 * </dl>
 *
 * @param s - a <code>String</code> contaning the date-time. Needs to be formated as:
 *          <dl>
 *          <code>YYYY_MM_DD_HH_MM_SS</code>
 *          </dl>
 * @param loc - a chosen <code>locale</code>
 * @return a <code>String</code> containing the datetime.
 */
public String getDateTimeHHMMSS_DD_MMM_YYYY( String s, Locale loc ) {
  
  Date dd = getDateClassFromString( s );
  // Only the output uses loc. The numeric input fields do not depend on locale.
  SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss_dd_MMM_yyyy", loc);

  return sdf.format(dd);
}

/**
 *  PSI text split.
 *
 * @param s - a <code>String</code>
 * @param  num - the index of the desired token. (Begins at 1)
 * @return the PSI text field number <code>num</code>.
 */
public String getPsiText( String s, int num ) {

  // Returns a single space when num is below 1 or past the last field. Consecutive '|' give no
  // empty token, so empty fields shift the numbering. For example, "a||c" with num 2 gives "c".
  String out = " ";
  int i = 1;

  StringTokenizer st = new StringTokenizer( s, "|" );
  try {
    // Every token is consumed even after the match, so the last match wins.
    while ( st.hasMoreTokens() ) {
      if ( num == i )
        out = st.nextToken();
      else
        st.nextToken(); // throw away like a rotten banana.
      i++;
    }
  }
  catch ( NoSuchElementException nsee ) { nsee.printStackTrace(); }

  return out;
}

} // end class Utils
