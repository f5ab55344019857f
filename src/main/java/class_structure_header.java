/**
 * Struct containing header info.
 *
 * @see class_color_scale_def
 * @see class_product_configuration
 * @see class_mda_config
 */
class class_structure_header {

  /**
   * All fields default to zero until set. The shorts are signed 16-bit values.
   */
  short    id;                /* id. code for data structure type */
  short    ivers;             /* version number */
  int      ibytes;            /* size in bytes of the data structure */
  short    reserved;          /* place holder for structure header */
  short    iflags;            /* place holder for structure header */
}
