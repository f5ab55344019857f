/*
 * Starts one JDK HttpServer on a free localhost port for the whole class. Its handler answers
 * every path with status 200 and the current contents of the static reply array. Each test sets
 * reply, calls a ServerRqst method and checks its boolean result, its error string, its flags and
 * the returned text or image. One test covers the Ack and Nak prefixes of rqstStringFromServer.
 * The other builds an Ak2 reply around a PNG to check how rqstImageFromServer handles image size
 * and the trailing info line.
 */
import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/** The reply rules of ServerRqst, against a server that sends back the bytes a test asks for. */
public class ServerRqstTest {
  static HttpServer server;
  /**
   * Read by the handler when each request arrives, so a test must set it before calling
   * ServerRqst. Two requests running at once would share it.
   */
  static byte[] reply;

  @BeforeClass
  public static void startServer() throws Exception {
    // Port 0 lets the system choose a free port, and url() reads the real port back.
    server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
    server.createContext("/", ex -> {
      // The content length is reply.length, so the client receives exactly these bytes and nothing
      // more.
      ex.sendResponseHeaders(200, reply.length);
      ex.getResponseBody().write(reply);
      ex.close();
    });
    server.start();
  }

  @AfterClass
  public static void stopServer() {
    server.stop(0);
  }

  static String url() {
    return "http://localhost:" + server.getAddress().getPort() + "/x";
  }

  @Test
  public void textRepliesSetResultErrorAndFlags() {
    ServerRqst rqst = new ServerRqst();
    // The Ack| prefix and the trailing newline are both stripped from the result.
    reply = "Ack|LoginRequired=1\n".getBytes();
    assertTrue(rqst.rqstStringFromServer(url()));
    assertEquals("LoginRequired=1", rqst.getRqstString());

    // The Nak text picks the flag. The same ServerRqst is reused below, and Connect failed sets
    // only its own flag while clearing Invalid Client, so the flags reset on each request.
    reply = "Nak|Invalid Client\n".getBytes();
    assertFalse(rqst.rqstStringFromServer(url()));
    assertTrue(rqst.getInvalidClient());
    assertFalse(rqst.getConnectFailed());

    reply = "Nak|Connect failed\n".getBytes();
    assertFalse(rqst.rqstStringFromServer(url()));
    assertTrue(rqst.getConnectFailed());
    assertFalse(rqst.getInvalidClient());

    // Any other Nak text becomes the error string, and neither flag is set.
    reply = "Nak|Login Incorrect\n".getBytes();
    assertFalse(rqst.rqstStringFromServer(url()));
    assertEquals("Login Incorrect", rqst.getRqstErrorString());
    assertFalse(rqst.getConnectFailed() || rqst.getInvalidClient());

    // A reply that starts with neither Ack nor Nak fails with a fixed message.
    reply = "HTTP error page\n".getBytes();
    assertFalse(rqst.rqstStringFromServer(url()));
    assertEquals("Missing Ack or Nak", rqst.getRqstErrorString());
  }

  @Test
  public void imageReplyCarriesSizedImageAndInfoLine() throws Exception {
    BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    ImageIO.write(image, "png", png);
    // Both size fields are nine characters wide, space-padded decimals, and both carry the PNG
    // byte count.
    String size = String.format("%9d", png.size());
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    body.write(("Ak2|" + size + "|" + size + "|").getBytes());
    png.writeTo(body);
    reply = body.toByteArray();
    ServerRqst rqst = new ServerRqst();
    // rqstImageFromServer takes a WebLookWin; a new one that is never shown is enough here.
    WebLookWin par = new WebLookWin();

    // reply cut short of the announced size
    reply = java.util.Arrays.copyOf(reply, 30);
    assertFalse(rqst.rqstImageFromServer(url(), par));
    assertEquals("Bad Image Size", rqst.getRqstErrorString());

    // image without its info line
    reply = body.toByteArray();
    assertFalse(rqst.rqstImageFromServer(url(), par));
    assertEquals("Bad Header Data", rqst.getRqstErrorString());

    // With the info line appended, the request succeeds. The line comes back without its newline,
    // and the current size equals the PNG byte count.
    body.write("IngTime=2026_12_17_12_20_00,TZName=UTC\n".getBytes());
    reply = body.toByteArray();
    assertTrue(rqst.rqstImageFromServer(url(), par));
    assertEquals(64, rqst.getRqstImage().getWidth(null));
    assertEquals("IngTime=2026_12_17_12_20_00,TZName=UTC", rqst.getRqstString());
    assertEquals(png.size(), rqst.getRqstImageCurSize());

    // A Nak on an image request returns its text as the error.
    reply = "Nak|No next product found\n".getBytes();
    assertFalse(rqst.rqstImageFromServer(url(), par));
    assertEquals("No next product found", rqst.getRqstErrorString());

    // Anything else fails with the Ak2 form of the prefix message.
    reply = "<html>".getBytes();
    assertFalse(rqst.rqstImageFromServer(url(), par));
    assertEquals("Missing Ak2 or Nak", rqst.getRqstErrorString());
  }
}
