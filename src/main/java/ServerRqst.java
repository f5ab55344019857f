/*
 * Sends a request as an HTTP GET and decodes the reply, whose first four bytes are a tag: Ack| for
 * success, Nak| followed by an error line, or Ak2| for a sized image followed by a text line. The
 * tagged request methods reset the result fields they use. They then fill the reply string, image
 * or error text and the invalid-client and connect-failed flags, which callers read through the
 * getters after checking the boolean result. The file methods load an image straight from a URL
 * through ImageIcon, without the tag protocol. An instance holds only the outcome of its latest
 * request.
 */
import java.awt.Image;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;

public class ServerRqst {
  private String rqstString;
  private String rqstErrorString;
  private Image rqstImage;
  private ImageIcon rqstImageIcon;
  private boolean lInvalidClient;
  private boolean lConnectFailed;
  private int rqstImageTotalSize;
  private int rqstImageCurSize;

  public ServerRqst() {
  }

  /**
   * Returns true when an Ack| or Ak2| reply produced an image; an Ak2| reply must also supply the
   * text line that follows the image, which is kept as the reply string.
   * par.startImageLoadStatusThread is called before the stream opens, and the current and total
   * sizes are updated as Ak2| data arrives.
   */
  public boolean rqstImageFromServer(String urlBuff, WebLookWin par) {
    URL urlConn;
    InputStream in = null;
    BufferedReader bin;
    ByteArrayOutputStream bytData;
    boolean lRetVal;
    boolean lDoneData;
    byte Ak2Buff[];
    byte lenBuff[];
    byte areadBuff[];
    byte bReadBuff[];
    int bufferIn, bytesReadTotal, bytesToRead;
    int bytesRead, totalSize, fileSize, aReadSize, shortSize;
    String lenStr, aReadSizeStr, ackStr;

    lRetVal = false;

    lInvalidClient = false;
    lConnectFailed = false;
    rqstString = null;
    rqstErrorString = null;

    try {
      urlConn = new URL(urlBuff);
    }
    catch(MalformedURLException e) {
      e.printStackTrace();
      rqstErrorString = "URL Execption";
      return(false);
    }

    try {
      bufferIn = 1024;
      Ak2Buff = new byte[100];
      bReadBuff = new byte[bufferIn];
      rqstImageCurSize = 0;
      // Current 0 of total 1 until an Ak2| header supplies the real size; an Ack| reply never
      // updates them.
      rqstImageTotalSize = 1;
      par.startImageLoadStatusThread();
      in = urlConn.openStream();
      bytData = new ByteArrayOutputStream();
      lDoneData = false;
      totalSize = 0;
      bytesToRead = 0;
      bytesReadTotal = 0;
      bytesRead = 0;
      // readNBytes waits for all the bytes asked for, however the stream splits them
      if (in.readNBytes(Ak2Buff, 0, 4) <= 0) {
        rqstErrorString = "No Image Data";
        in.close();
        return(false);
      }
      ackStr = new String(Ak2Buff).substring(0, 4);
      // Ack|: everything after the tag is image data, read to the end of the stream, and no reply
      // string is set.
      if (ackStr.startsWith("Ack|")) {
        for(;;) {
          shortSize = in.read(bReadBuff);
          if (shortSize < 0)
            break;
          bytData.write(bReadBuff,0,shortSize);
        }
        rqstImage = new ImageIcon(bytData.toByteArray()).getImage();
        lRetVal = true;
      }
      else if (ackStr.startsWith("Ak2|")) {
        // header: 9-byte image size, separator, 9-byte size field, separator
        lenBuff = new byte[9];
        areadBuff = new byte[9];
        in.readNBytes(lenBuff, 0, 9);
        // Ak2Buff is reused as scratch for each one-byte separator.
        in.readNBytes(Ak2Buff, 0, 1);
        in.readNBytes(areadBuff, 0, 9);
        in.readNBytes(Ak2Buff, 0, 1);
        lenStr = new String(lenBuff).trim();
        // Both fields are space-padded decimal text that trim strips; a non-numeric field throws
        // NumberFormatException, which is not an IOException and so reaches the caller.
        fileSize = Integer.parseInt(lenStr);
        aReadSizeStr = new String(areadBuff).trim();
        aReadSize = Integer.parseInt(aReadSizeStr);
        bytesReadTotal = 0;
        totalSize = fileSize;
        rqstImageTotalSize = totalSize;
        rqstImageCurSize = bytesReadTotal;
        while(!lDoneData) {
          // Reads at most 1024 bytes at a time, clamped to what remains; for example, a size of
          // 2500 is read as 1024, 1024 and 452 bytes when each read fills its request.
          bytesToRead = bufferIn;
          if (bytesReadTotal + bytesToRead > totalSize)
            bytesToRead = totalSize - bytesReadTotal;
          bytesRead = in.read(bReadBuff, 0, bytesToRead);
          bytesReadTotal += bytesRead;
          rqstImageCurSize = bytesReadTotal;
          // On reaching the exact size, the last chunk is written, the image is decoded and the
          // rest of the stream is read as one text line.
          if (bytesReadTotal == totalSize) {
            lDoneData = true;
            bytData.write(bReadBuff, 0, bytesRead);
            rqstImage = new ImageIcon(bytData.toByteArray()).getImage();
            bReadBuff = null;
            bin = new BufferedReader(new InputStreamReader(in));
            rqstString = bin.readLine();
            if (rqstString != null)
              lRetVal = true;
            else {
              rqstErrorString = "Bad Header Data";
              lRetVal = false;
            }
          }
          // read returns -1 when the stream ends before the announced size
          else if (bytesRead < 0 || bytesReadTotal > totalSize) {
            lDoneData = true;
            lRetVal = false;
            rqstErrorString = "Bad Image Size";
            in.close();
            return(false);
          }
          else {
            bytData.write(bReadBuff, 0, bytesRead);
          }
        }
      }
      else if (ackStr.startsWith("Nak|")) {
        // Nak|: the next line is the error text, and two exact texts set the flags that callers
        // test to decide whether to log out.
        bin = new BufferedReader(new InputStreamReader(in));
        rqstErrorString = bin.readLine();
        if (rqstErrorString.equals("Invalid Client"))
          lInvalidClient = true;
        else if (rqstErrorString.equals("Connect failed"))
          lConnectFailed = true;
      }
      else {
        rqstErrorString = "Missing Ak2 or Nak";
      }
      in.close();
      bytData.close();
    }
    catch(IOException e) {
      e.printStackTrace();
      rqstErrorString = "IO Exception";
    }
    finally {
      // Closes the stream again on every exit, the exception path included.
      close(in);
    }

    return(lRetVal);
  }

  /**
   * Only a malformed URL reports failure; ImageIcon does not throw when loading fails, so true
   * does not mean the image decoded.
   */
  public boolean rqstImageFromFile(String urlBuff) {
    boolean lRetVal;
    URL urlConn;

    lRetVal = false;
    rqstErrorString = null;

    try {
      urlConn = new URL(urlBuff);
      rqstImage = new ImageIcon(urlConn).getImage();
      lRetVal=true;
    }
    catch (MalformedURLException e) {
      e.printStackTrace();
      rqstErrorString = "URL Execption";
    }

    return(lRetVal);
  }

  /**
   * Works like rqstImageFromFile but keeps the ImageIcon itself for getRqstImageIcon.
   */
  public boolean rqstImageIconFromFile(String urlBuff) {
    boolean lRetVal;
    URL urlConn;

    lRetVal = false;
    rqstErrorString = null;

    try {
      urlConn = new URL(urlBuff);
      rqstImageIcon = new ImageIcon(urlConn);
      lRetVal=true;
    }
    catch (MalformedURLException e) {
      e.printStackTrace();
      rqstErrorString = "URL Execption";
    }

    return(lRetVal);
  }

  /**
   * Returns true only for an Ack| reply, whose remaining first line becomes the reply string;
   * connect-failed and invalid-client are set only by matching Nak| texts.
   */
  public boolean rqstStringFromServer(String urlBuff) {
    URL urlConn;
    InputStream in = null;
    BufferedReader bufReader;
    boolean lRetVal;
    char rpBuff[];
    String rpStr;

    lRetVal = false;
    lConnectFailed = false;
    lInvalidClient = false;
    rqstString = null;
    rqstErrorString = null;

    try {
      urlConn = new URL(urlBuff);
    }
    catch(MalformedURLException e) {
      e.printStackTrace();
      rqstErrorString = "URL Execption";
      return(false);
    }

    try {
      in = urlConn.openStream();
      bufReader = new BufferedReader(new InputStreamReader(in));
      rpBuff = new char[4];
      if (bufReader.read(rpBuff, 0 , 4) < 0) {
        rqstErrorString = "No String Data";
        in.close();
        return(false);
      }
      rpStr = new String(rpBuff);

      // Stored before the tag is checked, so on Nak| the same line also becomes the error text.
      rqstString = bufReader.readLine();

      if (rpStr.startsWith("Ack|"))
        lRetVal = true;
      else if (rpStr.startsWith("Nak|")) {
        rqstErrorString = rqstString;
        if (rqstErrorString.equals("Invalid Client"))
          lInvalidClient = true;
        else if (rqstErrorString.equals("Connect failed"))
          lConnectFailed = true;
      }
      else {
        rqstErrorString = "Missing Ack or Nak";
      }
      in.close();
    }
    catch(IOException e) {
      e.printStackTrace();
      rqstErrorString = "IO Exception";
    }
    finally {
      close(in);
    }

    return(lRetVal);
  }

  /** Closes the reply stream on every path, errors included. */
  private static void close(InputStream in) {
    try {
      if (in != null)
        in.close();
    }
    catch(IOException e) {
    }
  }

  public Image getRqstImage() {
    return(rqstImage);
  }

  public ImageIcon getRqstImageIcon() {
    return(rqstImageIcon);
  }

  public String getRqstString() {
    return(rqstString);
  }

  public String getRqstErrorString() {
    return(rqstErrorString);
  }

  public boolean getInvalidClient() {
    return(lInvalidClient);
  }

  public boolean getConnectFailed() {
    return(lConnectFailed);
  }

  /**
   * Byte counts of the image read so far and in total for the last rqstImageFromServer call.
   */
  public int getRqstImageCurSize() {
    return(rqstImageCurSize);
  }

  public int getRqstImageTotalSize() {
    return(rqstImageTotalSize);
  }
}
