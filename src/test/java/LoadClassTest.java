/*
 * Two tests cover LoadClass's fill paths. The first parses a comma-separated name=value string
 * into an ImageInfo and then copies that object field by field into a second one. The second
 * writes a big-endian record with DataOutputStream and reads it into a
 * class_product_configuration, including its header and three time structs. It then reads the same
 * bytes again through a stream that yields one byte per array read, so the result shows whether
 * the loader keeps reading until each field is complete.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Test;

/** How LoadClass fills the applet's structs: image info from name=value text, headers from bytes. */
public class LoadClassTest {

  @Test
  public void nameValuePairsFillImageInfoAndResetMissingFields() {
    ImageInfo info = new ImageInfo();
    info.DataUnits = "dBZ";
    // The expected values fix the parse rules. A value keeps any later '=' and '|' (PsiText stays
    // PPI|a=b), and the first of two TZName pairs wins. The entry with no '=' and the unknown name
    // are skipped without an error. DataUnits was set to dBZ beforehand but is absent here, and it
    // comes back as the empty string.
    new LoadClass().fromNameValuePair(
        "IngTime=2026_12_17_12_20_00,PsiText=PPI|a=b,TZName=UTC,TZName=EST,junk,Unknown=1", info);
    assertEquals("2026_12_17_12_20_00", info.IngTime);
    assertEquals("PPI|a=b", info.PsiText);
    assertEquals("UTC", info.TZName);
    assertEquals("", info.DataUnits);

    ImageInfo copy = new ImageInfo();
    // The source comes first and the destination second, as the assertions on copy show.
    new LoadClass().fromClass(info, copy);
    assertEquals("UTC", copy.TZName);
    assertEquals("PPI|a=b", copy.PsiText);
  }

  /**
   * Writes one 12-byte time block in the order the loader reads it: an int of seconds, a zero
   * short, then year, month and day as shorts.
   */
  static void ymds(DataOutputStream out, int isec, int year, int mon, int day) throws IOException {
    out.writeInt(isec);
    out.writeShort(0);
    out.writeShort(year);
    out.writeShort(mon);
    out.writeShort(day);
  }

  /**
   * Writes a fixed-width text field as the ASCII bytes of s followed by zero padding up to len. An
   * s longer than len makes arraycopy throw.
   */
  static void chars(DataOutputStream out, String s, int len) throws IOException {
    byte[] b = new byte[len];
    System.arraycopy(s.getBytes(), 0, b, 0, s.length());
    out.write(b);
  }

  @Test
  public void inputStreamFillsProductConfigurationAndNestedStructs() throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    out.writeShort(26);            // hdr.id
    out.writeShort(8);             // hdr.ivers
    out.writeInt(320);             // hdr.ibytes
    out.writeShort(0);
    out.writeShort(0);
    out.writeShort(3);             // iptype
    out.writeShort(-2);            // isch
    out.writeInt(70000);           // isch_skip
    ymds(out, 45015, 2026, 12, 17);
    ymds(out, 44400, 2026, 12, 16);
    ymds(out, 0, 2025, 1, 2);
    chars(out, "", 6);
    chars(out, "PPI_Z", 12);
    chars(out, "SURV", 12);
    out.writeShort(1);             // iflags
    // Ten ints of value 100 to 1000, so the fourth, ixsize, reads back as 4*100 = 400 and the
    // tenth, irange_last_v20, as 1000.
    for (int i = 1; i <= 10; i++)  // ixscale .. irange_last_v20
      out.writeInt(i * 100);
    chars(out, "", 2);
    out.writeShort(4);             // idata_out
    chars(out, "AZIM", 12);
    out.writeShort(5);             // idata_in
    // The byte -7 must read back as -7, so this field keeps its sign.
    out.writeByte(-7);             // iprojection_type
    out.writeByte('x');            // ipad147x1
    out.writeShort(6);
    out.writeShort(7);
    out.writeInt(200);
    out.writeInt(1600);
    out.writeShort(8);             // ix_smooth
    out.writeShort(9);             // iy_smooth
    // The trailing 28 zero bytes fill an array whose length must stay 28.
    chars(out, "", 28);

    class_product_configuration pcf = new Headers().pcf;
    new LoadClass().fromInputStream(new ByteArrayInputStream(bytes.toByteArray()), pcf);
    assertEquals(26, pcf.hdr.id);
    assertEquals(320, pcf.hdr.ibytes);
    assertEquals(-2, pcf.isch);
    assertEquals(70000, pcf.isch_skip);
    assertEquals(45015, pcf.prod_time.isec);
    // The three time blocks map, in write order, to prod_time, ing_time and epoch_time: day 16
    // comes from the second block and year 2025 from the third.
    assertEquals(16, pcf.ing_time.iday);
    assertEquals(2025, pcf.epoch_time.iyear);
    // Text fields keep their zero padding, which trim removes before the comparison.
    assertEquals("PPI_Z", new String(pcf.spname).trim());
    assertEquals("SURV", new String(pcf.stname).trim());
    assertEquals(400, pcf.ixsize);
    assertEquals(1000, pcf.irange_last_v20);
    assertEquals("AZIM", new String(pcf.sprojection_name).trim());
    assertEquals(-7, pcf.iprojection_type);
    assertEquals('x', pcf.ipad147x1);
    assertEquals(1600, pcf.izr_exp);
    assertEquals(9, pcf.iy_smooth);
    assertEquals(28, pcf.ipad244x28.length);

    // the same record from a stream that hands over one byte a read, as a network may
    class_product_configuration trickled = new Headers().pcf;
    // Every array read is capped at one byte. A loader that expected one read to fill a field
    // would get short fields, so the checks on the first text field and on the last short show
    // that the whole record still arrived.
    new LoadClass().fromInputStream(new java.io.FilterInputStream(new ByteArrayInputStream(bytes.toByteArray())) {
      public int read(byte[] b, int off, int len) throws IOException {
        return super.read(b, off, Math.min(len, 1));
      }
    }, trickled);
    assertEquals("PPI_Z", new String(trickled.spname).trim());
    assertEquals(9, trickled.iy_smooth);
  }
}
