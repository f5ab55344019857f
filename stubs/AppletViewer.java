/*
 * STAND-IN for the browser that hosts the applet, which is outside this project. It does the
 * host's part and no more: it gives WebLookWin a stub whose code base and document base are the
 * URL in its argument, puts it in a frame that follows the applet's own resizing, then calls
 * init() and start().
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.net.URL;

import javax.swing.JFrame;

public class AppletViewer {
  public static JFrame show(WebLookWin applet, URL codeBase) {
    JFrame frame = new JFrame("WebLookWin");
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return codeBase; }
      public URL getCodeBase() { return codeBase; }
      public String getParameter(String name) { return null; }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) {
        applet.setPreferredSize(new Dimension(width, height));
        frame.pack();
      }
    });
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.getContentPane().add(applet);
    applet.init();
    frame.pack();
    frame.setVisible(true);
    return frame;
  }

  public static void main(String[] args) throws Exception {
    WebLookWin applet = new WebLookWin();
    show(applet, new URL(args.length > 0 ? args[0] : "http://localhost/weblook/irisapplets/"));
    applet.start();
  }
}
