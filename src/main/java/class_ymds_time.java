/**
 * Struct containing time info.
 */
class class_ymds_time {

  /**
   * isec counts seconds since midnight. 86400 rolls to the next day in Utils conversions.
   */
  int isec;                   /* ranges from 0 to 86400 */
  /**
   * Utils parsing never sets ims, and its conversions never read it.
   */
  short ims;                   /* ranges from 0 to 999 */
  short iyear;
  short imon;                  /* ranges from 1 to 12 */
  short iday;                  /* ranges from 1 to 31 */
}
