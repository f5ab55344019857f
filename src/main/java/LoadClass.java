/*
 * Fills an object's declared fields by reflection from one of three sources: binary data read from
 * a stream, a comma-separated name=value string, or another object. fromInputStream wraps the
 * stream in a DataInputStream and hands it to fromDataStream. fromDataStream walks the target's
 * fields in the order getDeclaredFields returns them, reads a value for each field and descends
 * into nested objects. fromNameValuePair treats every field as a String, and fromClass copies
 * field values from one object into a second. The fields are set with the normal access checks, so
 * an inaccessible field raises IllegalAccessException.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class LoadClass {

  // -------------------------------------- fromDataStream ----------------------------------- //
  private void fromDataStream(DataInputStream dis,Object target) {
    // get names of all the data
    Field[] allFields = target.getClass().getDeclaredFields();
    // Reads one value per declared field, static fields included, in getDeclaredFields order and
    // in DataInputStream's big-endian formats, so the stream layout must match that field order
    // exactly.
    String clName = target.getClass().getName();

    // IllegalAccessException is caught outside the loop, so one inaccessible field ends the pass
    // and leaves the later fields unread. An IOException is caught per field, and the loop moves
    // on to the next field.
    try {
      for (int i=0;i<allFields.length;i++) {
        // find out what kind of data it is
        Class type = allFields[i].getType();
        String fName = allFields[i].getName();

        // primitive-type data
        if (type == char.class) {
          try {
          char charValue = (char)dis.readByte();
            allFields[i].setChar(target,charValue);
          } catch (IOException e) {
            System.out.println(e+":\n  Class Name: "+clName+
                                 "\n  Data Name: "+fName+
                                 "\n  Data Type: "+type+"\n");
          }

        } else if (type == byte.class) {
          try {
            allFields[i].setByte(target,dis.readByte());
          } catch (IOException e) {
            System.out.println(e+":\n  Class Name: "+clName+
                                 "\n  Data Name: "+fName+
                                 "\n  Data Type: "+type+"\n");
          }

        } else if (type == short.class) {
          try {
            allFields[i].setShort(target,dis.readShort());
          } catch (IOException e) {
            System.out.println(e+":\n  Class Name: "+clName+
                                 "\n  Data Name: "+fName+
                                 "\n  Data Type: "+type+"\n");
          }

        } else if (type == int.class) {
          try {
            allFields[i].setInt(target,dis.readInt());
          } catch (IOException e) {
            System.out.println(e+":\n  Class Name: "+clName+
                                 "\n  Data Name: "+fName+
                                 "\n  Data Type: "+type+"\n");
          }

        } else if (type == long.class) {
          try {
            allFields[i].setLong(target,dis.readLong());
          } catch (IOException e) {
            System.out.println(e+":\n  Class Name: "+clName+
                                 "\n  Data Name: "+fName+
                                 "\n  Data Type: "+type+"\n");
          }

        } else if (type == float.class) {
          try {
            allFields[i].setFloat(target,dis.readFloat());
          } catch (IOException e) {
            System.out.println(e+":\n  Class Name: "+clName+
                                 "\n  Data Name: "+fName+
                                 "\n  Data Type: "+type+"\n");
          }

        } else if (type == double.class) {
          try {
            allFields[i].setDouble(target,dis.readDouble());
          } catch (IOException e) {
            System.out.println(e+":\n  Class Name: "+clName+
                                 "\n  Data Name: "+fName+
                                 "\n  Data Type: "+type+"\n");
          }

          // String arrays
        } else if (type == char[].class) {
          try {
            // The length of the array already in the field sets how many bytes are read, so the
            // target must be built with arrays of the wire length. Each byte becomes one char; for
            // example, a 4-element field consumes 4 bytes.
            int numChars = ((char[])allFields[i].get(target)).length;
            char[] stringValue = new char[numChars];
            byte[] byteVal     = new byte[numChars];
            dis.readFully(byteVal);
            for (int j=0;j<numChars;j++) {
              stringValue[j] = (char)byteVal[j];
            }
            allFields[i].set(target,stringValue);
          } catch (IOException e) {
            System.out.println(e+":\n  Class Name: "+clName+
                                 "\n  Data Name: "+fName+
                                 "\n  Data Type: "+type+"\n");
          }

          // byte array
        } else if (type == byte[].class) {
          try {
            // Every array branch sizes its read the same way, from the array already in the field,
            // then replaces the field with a new array of that length.
            int numBytes = ((byte[])allFields[i].get(target)).length;
            byte[] byteValue = new byte[numBytes];
            for (int j=0;j<numBytes;j++) {
              byteValue[j] = dis.readByte();
            }
            allFields[i].set(target,byteValue);
          } catch (IOException e) {
            System.out.println(e+":\n  Class Name: "+clName+
                                 "\n  Data Name: "+fName+
                                 "\n  Data Type: "+type+"\n");
          }

          // short array
        } else if (type == short[].class) {
          try {
            int numShorts = ((short[])allFields[i].get(target)).length;
            short[] shortValue = new short[numShorts];
            for (int j=0;j<numShorts;j++) {
              shortValue[j] = dis.readShort();
            }
            allFields[i].set(target,shortValue);
          } catch (IOException e) {
            System.out.println(e+":\n  Class Name: "+clName+
                                 "\n  Data Name: "+fName+
                                 "\n  Data Type: "+type+"\n");
          }

        // int arays
        } else if (type == int[].class) {
          try {
            // An int[] field of length 3 consumes 12 bytes; each long or double element takes 8
            // bytes, each float 4 and each short 2.
            int numInts = ((int[])allFields[i].get(target)).length;
            int[] intValue = new int[numInts];
            for (int j=0;j<numInts;j++) {
              intValue[j] = dis.readInt();
            }
            allFields[i].set(target,intValue);
          } catch (IOException e) {
            System.out.println(e+":\n  Class Name: "+clName+
                                 "\n  Data Name: "+fName+
                                 "\n  Data Type: "+type+"\n");
          }

          // long array
        } else if (type == long[].class) {
          try {
            int numLongs = ((long[])allFields[i].get(target)).length;
            long[] longValue = new long[numLongs];
            for (int j=0;j<numLongs;j++) {
              longValue[j] = dis.readLong();
            }
            allFields[i].set(target,longValue);
          } catch (IOException e) {
            System.out.println(e+":\n  Class Name: "+clName+
                                 "\n  Data Name: "+fName+
                                 "\n  Data Type: "+type+"\n");
          }

          // float array
        } else if (type == float[].class) {
          try {
            int numFloats = ((float[])allFields[i].get(target)).length;
            float[] floatValue = new float[numFloats];
            for (int j=0;j<numFloats;j++) {
              floatValue[j] = dis.readFloat();
            }
            allFields[i].set(target,floatValue);
          } catch (IOException e) {
            System.out.println(e+":\n  Class Name: "+clName+
                                 "\n  Data Name: "+fName+
                                 "\n  Data Type: "+type+"\n");
          }

          // double array
        } else if (type == double[].class) {
          try {
            int numDoubles = ((double[])allFields[i].get(target)).length;
            double[] doubleValue = new double[numDoubles];
            for (int j=0;j<numDoubles;j++) {
              doubleValue[j] = dis.readDouble();
            }
            allFields[i].set(target,doubleValue);
          } catch (IOException e) {
            System.out.println(e+":\n  Class Name: "+clName+
                                 "\n  Data Name: "+fName+
                                 "\n  Data Type: "+type+"\n");
          }

          // if class type recursively call again
        } else if (type.toString().startsWith("class")) {
          // Only types whose name contains "class_" are read, by recursing into the object already
          // held in the field, which must therefore be non-null. Other classes, such as String,
          // are reported and consume no bytes.
          if (type.toString().indexOf("class_") != -1) {
            fromDataStream(dis,allFields[i].get(target));
          } else {
            System.out.println( "Unsed data type:\n"
                                +"  Class Name: "+clName
                                +"\n  Data Name: "+fName
                                +"\n  Data Type: "+type+"\n");
          }
        } else {
          // Unmatched types, such as boolean or interfaces, are reported and read nothing, so the
          // next field reads from the same stream position.
          System.out.println( "Unsed data type:\n"
                              +"  Class Name: "+clName
                              +"\n  Data Name: "+fName
                              +"\n  Data Type: "+type+"\n");
        }
      }  // for
    } catch (IllegalAccessException e) { e.printStackTrace(); }
  }  // fromDataStream

  // -------------------------------------- fromInputStream ----------------------------------- //
  public void fromInputStream(InputStream is,Object o) {
    // Wraps the InputStream so that fromDataStream can use its typed read methods.
    DataInputStream dis = new DataInputStream(is);
    fromDataStream(dis,o);
  }

  // -------------------------------------- fromNameValuePair ----------------------------------- //
  public void fromNameValuePair(String nameValuePairs,Object o) {
    // Splits on commas and then at the first '=' in each token, so "PName=abc,DataUnits=m=s" gives
    // PName "abc" and DataUnits "m=s". Tokens without '=' are skipped, and the arrays hold at most
    // 1000 pairs.
    StringTokenizer nv = new StringTokenizer(nameValuePairs,",");
    String[] names = new String[1000];
    String[] values = new String[1000];
    int k = 0;
    try {
      while (nv.hasMoreTokens()) {
        String line = nv.nextToken();
        int ieq = line.indexOf("=");
        if (ieq != -1) {
          names[k] = line.substring(0,ieq);
          values[k] = line.substring(ieq+1);
          k++;
        }
      }
    } catch (NoSuchElementException e) {
      e.printStackTrace();
    }

    // get names of all the data
    Field[] allFields = o.getClass().getDeclaredFields();
    String clName = o.getClass().getName();
    try {
      // Every declared field is assigned a String, so the target should hold only String fields.
      // Names are matched case-sensitively and without trimming, so " PName" does not match PName.
      for (int i=0;i<allFields.length;i++) {
        boolean found = false;

        // find out what kind of data it is
        Class type = allFields[i].getType();
        String fName = allFields[i].getName();

        for (int j=0;j<k;j++) {
          // If a name appears more than once, the first pair wins because of the break.
          if (fName.equals(names[j])) {
            // for now assume String
            allFields[i].set(o,values[j]);
            found = true;
            break;
          }
        }
        // A field with no matching pair is reset to the empty string, so its earlier value is not
        // kept.
        if (found == false) {
          allFields[i].set(o,"");
        }
      }
    } catch (IllegalAccessException e) { e.printStackTrace(); }
    return;
  }
  // -------------------------------------- fromClass ----------------------------------- //
  public void fromClass(Object o1,Object o2) {
    // Copies each field declared on o1's class from o1 into o2 by reference, so arrays and nested
    // objects end up shared. o2 must be an instance of that class, as Field.set requires, and
    // fields inherited from superclasses are not copied.
    Field[] allFields = o1.getClass().getDeclaredFields();
    try {
      for (int i=0;i<allFields.length;i++) {
        allFields[i].set(o2,allFields[i].get(o1));
      }
    } catch (IllegalAccessException e) { e.printStackTrace(); }
    return;
  }
}
