/**
 * Struct containing info on color scales.
 *
 * @see class_color_scale
 * @see Colors
 */
class class_color_scale_def {

  /**
   * Fields are unchecked package-private values. ilevel_seams always starts with 16 zero entries.
   */
  int   iflags;
  int   istart;
  int   istep;
  short icolcnt;
  short iset_and_scale; /* 00s0 -
                           0 - integer;
                           1 - floating point;
                           0s0 - set number; */
                        /* values must be reasonably composed;
                           0th bit is low bit */
  short ilevel_seams[] = new short[16];
}
