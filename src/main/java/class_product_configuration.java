/**
 * Struct containing radarfile header info.
 *
 * @see Product
 */
class class_product_configuration {

  /**
   * Nested structs are created with the object, so they are non-null until reassigned.
   */
  class_structure_header hdr = new class_structure_header();

  short         iptype;                     /* origin of data */
  short         isch;                       /* related scheduler task id */
  int           isch_skip;                  /* related scheduler task id */
  /**
   * These times start with every field zero, so month and day 0 lie outside class_ymds_time's
   * stated ranges until they are filled.
   */
  class_ymds_time   prod_time   = new class_ymds_time();    /* product generation time */
  class_ymds_time   ing_time    = new class_ymds_time();    /* input generation time */
  class_ymds_time   epoch_time  = new class_ymds_time();    /* related operation time */
  /**
   * Padding arrays keep fixed sizes and are not interpreted here.
   */
  char          ipad56x6[]      = new char[6];
  char          spname[]        = new char[12];             /* symbolic name */
  char          stname[]        = new char[12];             /* symbolic name */
  short         iflags;                     /* various flags */
  int           ixscale;
  int           iyscale;
  int           izscale;
  int           ixsize;
  int           iysize;
  int           izsize;
  int           ixrad;
  int           iyrad;
  int           izrad;
  int           irange_last_v20;
  char          ipad128x2[]     = new char[2];
  short         idata_out;                  /* product type defined
                                               in scandef.h */
  char          sprojection_name[] = new char[12];      /* name of projection */
  short         idata_in;                   /* data input type defined
                                               in scandef.h */
  byte          iprojection_type;           /* 8-bit erase id */
  char          ipad147x1;                  /* place holder */
  short         iradial_smooth;             /* range smoothing size */
  short         iruns;                      /* number of delta runs */
  int           izr_const;
  int           izr_exp;
  short         ix_smooth;                  /* x-axis smoothing size */
  short         iy_smooth;                  /* y-axis smoothing size */
  char          ipad244x28[] = new char[28];
} /* end class_product_configuration */
