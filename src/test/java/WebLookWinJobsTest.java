/*
 * Sets the default locale to US and starts WebLookWinServlet under Jetty on a free port. It then
 * shows one WebLookWin in a frame through AppletViewer, and all tests share that applet. The
 * servlet's state lives in static fields: the product and user stores, the client limit, the
 * client map and the log level. Tests set and read those fields directly. WebLookWin statics such
 * as servletURLStr, sSite, clientID, curImage and zoomFactor are shared by every applet instance.
 * User actions run on the event dispatch thread through edt. Image loads are awaited by polling
 * until winLoadThread is null. Tests run in name order.
 */
import static org.junit.Assert.*;

import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** One test a job: the applet in its host, driven as a user would, against the stand-in servlet. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WebLookWinJobsTest {
  static Server server;
  static String base;
  static WebLookWin applet;
  static JFrame frame;

  @BeforeClass
  public static void startServletAndApplet() throws Exception {
    // Fixes month abbreviations such as Dec in the expected strings, whatever the machine's locale
    // is.
    Locale.setDefault(Locale.US);
    server = WebLookWinServlet.start(0);
    // Reads back the port Jetty actually bound, since 0 was asked for.
    base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    applet = new WebLookWin();
    frame = AppletViewer.show(applet, new URL(base + "/weblook/irisapplets/"));
    // Called again after every applet is shown, because servletURLStr is a static shared by all
    // WebLookWin instances.
    pointAtServlet();
  }

  static void pointAtServlet() {
    // Static, so it applies to every WebLookWin in the JVM.
    WebLookWin.servletURLStr = base + "/irisservlets/servlet/WebLookWinServlet";
  }

  @AfterClass
  public static void stop() throws Exception {
    // The frame is disposed on the event thread before Jetty stops.
    edt(() -> frame.dispose());
    server.stop();
  }

  /** Every test starts logged out, at the login panel, with the sample store and users. */
  @Before
  public void loggedOut() {
    // Tests swap in missing stores, a zero client limit or a temporary users file, so every test
    // puts back the sample stores, the limit of 10 and an empty client map.
    WebLookWinServlet.products = new File("stubs/products");
    WebLookWinServlet.users = new File("stubs/users");
    WebLookWinServlet.maxClients = 10;
    WebLookWinServlet.clients.clear();
    // Sets the site back to *, the first entry of the servlet's site list.
    WebLookWin.sSite = "*";
    // Closes any message left by an earlier test before logging out.
    edt(() -> applet.errorDiag.popdown());
    edt(() -> applet.Logout());
    // Every test relies on this start state.
    assertTrue(applet.loginPan.isVisible());
  }

  /** A user's action, on the event dispatch thread. */
  static void edt(Runnable action) {
    try {
      // Blocks until the action has run, so the next assertion sees its effects. Any exception
      // becomes an AssertionError that fails the test.
      SwingUtilities.invokeAndWait(action);
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }

  static void waitFor(String what, java.util.function.BooleanSupplier done) throws InterruptedException {
    // Polls up to 200 times, 25 ms apart, which is about 5 seconds. It then checks once more, so a
    // result that arrives late still passes and a failure names what was awaited.
    for (int i = 0; i < 200 && !done.getAsBoolean(); i++)
      Thread.sleep(25);
    assertTrue(what, done.getAsBoolean());
  }

  static void waitForLoad() throws InterruptedException {
    // A null winLoadThread means the last load has finished.
    waitFor("load thread ends", () -> applet.winLoadThread == null);
  }

  static void login() {
    edt(() -> {
      applet.userTxtF.setText("observer");
      applet.passwordPassF.setText("radar");
      applet.loginOkPB.doClick();
    });
    // Checked right after the click returns, so login must finish within the click handler.
    assertNotNull(WebLookWin.clientID);
  }

  /** A mouse press on a list entry: the selection changes while the value is adjusting. */
  static void press(JList list, Object entry) {
    // Mimics a mouse press: the selection changes while adjusting is true, then adjusting ends.
    // Callers wrap it in edt.
    list.setValueIsAdjusting(true);
    list.setSelectedValue(entry, false);
    list.setValueIsAdjusting(false);
  }

  /**
   * Each step is its own event-thread action, so the dialog updates between them. Choosing the
   * type fills the name list before the name is pressed.
   */
  static void chooseProduct(String type, String name) throws InterruptedException {
    edt(() -> applet.productPB.doClick());
    edt(() -> applet.productDiag.prodTypeCB.setSelectedItem(type));
    edt(() -> press(applet.productDiag.prodList, name));
    waitForLoad();
  }

  static String message() {
    // The trimmed text of the message dialog's label.
    return applet.errorDiag.messageLab.getText().trim();
  }

  @Test
  public void startShowsLoginOrLogsInAnonymous() throws Exception {
    // Uses a second applet with its own frame to run start(). The login panel appears later, so
    // the test waits for it. Then the applet is stopped and its frame disposed, leaving only the
    // shared applet.
    WebLookWin started = new WebLookWin();
    JFrame startedFrame = AppletViewer.show(started, new URL(base + "/weblook/irisapplets/"));
    pointAtServlet();
    started.start();
    waitFor("login panel", () -> started.loginPan.isVisible());
    started.stop();
    edt(() -> startedFrame.dispose());

    // With a users path that does not exist, the connect step skips the login panel and registers
    // the client as anonymous.
    WebLookWinServlet.users = new File("no-users");
    applet.attemptConnectCheckPassProtect();
    assertFalse(applet.loginPan.isVisible());
    assertEquals("anonymous", WebLookWinServlet.clients.get(WebLookWin.clientID));
    assertTrue(applet.sitePB.isEnabled());
  }

  @Test
  public void serverDownShowsNotRunningAndRetries() {
    // A missing product store makes the connect attempt show the not-running panel and set
    // lTryConnect. Once the store is restored, the next attempt reaches the login panel.
    WebLookWinServlet.products = new File("no-products");
    applet.attemptConnectCheckPassProtect();
    assertTrue(applet.connectFailedPan.isVisible());
    assertTrue(applet.lTryConnect);
    WebLookWinServlet.products = new File("stubs/products");
    applet.attemptConnectCheckPassProtect();
    assertFalse(applet.connectFailedPan.isVisible());
    assertTrue(applet.loginPan.isVisible());
  }

  @Test
  public void loginWithEnterAndItsErrors() throws Exception {
    // A wrong password shows the full error text and registers no client.
    edt(() -> applet.passwordPassF.setText("wrong"));
    edt(() -> applet.userTxtF.setText("observer"));
    edt(() -> applet.loginOkPB.doClick());
    assertEquals("Login Incorrect, please check your user name and password", message());
    assertTrue(WebLookWinServlet.clients.isEmpty());

    // With a client limit of 0, a correct login is refused as temporarily unavailable.
    WebLookWinServlet.maxClients = 0;
    edt(() -> applet.passwordPassF.setText("radar"));
    edt(() -> applet.loginOkPB.doClick());
    assertTrue(message().endsWith("Temporarily Unavailable"));

    WebLookWinServlet.maxClients = 10;
    // Enter in the user field moves focus to the password field, which happens later, so the test
    // waits. Enter in the password field then logs in just as the OK button does.
    edt(() -> applet.userTxtF.postActionEvent());
    waitFor("focus in password field", () -> applet.passwordPassF.isFocusOwner());
    edt(() -> applet.passwordPassF.postActionEvent());
    assertEquals("observer", WebLookWinServlet.clients.get(WebLookWin.clientID));
    assertFalse(applet.loginPan.isVisible());
    // After login, the admin menu and the site and product buttons are enabled, and a 480-wide
    // image is already loaded.
    assertTrue(applet.adminMenu.isEnabled() && applet.sitePB.isEnabled() && applet.productPB.isEnabled());
    assertEquals(480, WebLookWin.curImage.getWidth(null));

    // a password with a comma stays one field of the request
    File commaUsers = File.createTempFile("users", "");
    commaUsers.deleteOnExit();
    // Each users line is a name and a password separated by a space. Accepting ra,dar shows the
    // comma does not split the login request.
    java.nio.file.Files.writeString(commaUsers.toPath(), "observer ra,dar\n");
    WebLookWinServlet.users = commaUsers;
    edt(() -> applet.Logout());
    edt(() -> {
      applet.userTxtF.setText("observer");
      applet.passwordPassF.setText("ra,dar");
      applet.loginOkPB.doClick();
    });
    assertFalse(applet.loginPan.isVisible());
    assertEquals("observer", WebLookWinServlet.clients.get(WebLookWin.clientID));
  }

  /** Runs the heartbeat thread for one beat. */
  static void heartBeat() {
    // The applet itself is the Runnable, and a new thread is started on each call.
    applet.heartBeatThread = new Thread(applet);
    applet.heartBeatThread.start();
  }

  @Test
  public void checkInKeepsKnownClientAndLogsOutForgottenOne() throws Exception {
    login();
    heartBeat();
    // While the servlet still knows the client, a beat leaves the session logged in.
    Thread.sleep(500);
    assertTrue(applet.sitePB.isEnabled());
    // Emptying the map makes the servlet forget the client, so the next beat logs the applet out
    // with a message.
    WebLookWinServlet.clients.clear();
    heartBeat();
    waitFor("logged out", () -> applet.loginPan.isVisible());
    // Cleared so later tests start with no heartbeat thread recorded.
    applet.heartBeatThread = null;
    assertEquals("You Were Logged Out.", message());
    assertFalse(applet.sitePB.isEnabled());
  }

  @Test
  public void chooseSite() {
    login();
    edt(() -> applet.sitePB.doClick());
    // The servlet's sites, in the order shown.
    assertEquals("[*, EAS, WES]", applet.siteDiag.lItems.toString());
    // A press sets the static sSite, shows the choice with the current image's SiteName3, and
    // hides the dialog.
    edt(() -> press(applet.siteDiag.siteList, "WES"));
    assertEquals("WES", WebLookWin.sSite);
    assertEquals("WES/" + applet.curImageInfo.SiteName3, applet.siteTxtF.getText());
    assertFalse(applet.siteDiag.isVisible());

    // a key press selects without adjusting
    edt(() -> applet.sitePB.doClick());
    // A plain selection, as a key press makes, also selects and closes.
    edt(() -> applet.siteDiag.siteList.setSelectedValue("EAS", false));
    assertEquals("EAS", WebLookWin.sSite);
    assertFalse(applet.siteDiag.isVisible());
  }

  @Test
  public void chooseProductShowsImageAndInfo() throws Exception {
    login();
    // Set directly so the product dialog lists the EAS products.
    WebLookWin.sSite = "EAS";
    edt(() -> applet.productPB.doClick());
    assertEquals("CAPPI", applet.productDiag.prodTypeCB.getItemAt(0));
    assertEquals("PPI", applet.productDiag.prodTypeCB.getItemAt(1));
    edt(() -> applet.productDiag.prodTypeCB.setSelectedItem("PPI"));
    // Choosing the PPI type fills the name list with that type's products.
    assertEquals("[PPI_V, PPI_Z]", applet.productDiag.lItems.toString());
    edt(() -> press(applet.productDiag.prodList, "PPI_Z"));
    waitForLoad();
    assertEquals(480, WebLookWin.curImage.getHeight(null));
    assertEquals("EAS/EAS", applet.siteTxtF.getText());
    assertEquals("PPI", applet.prodTypeTxtF.getText());
    assertEquals("PPI_Z", applet.prodNameTxtF.getText());
    assertEquals("SURVEILLANCE", applet.taskNameTxtF.getText());
    assertEquals("Elevation 0.5 deg", applet.info1TxtF.getText());
    assertEquals("Range 240 km", applet.info2TxtF.getText());
    // The time carries a Z suffix, and the zone and date come from the image's info line.
    assertEquals("12:20:00 Z", applet.timeTxtF.getText());
    assertEquals("UTC", applet.timeZoneTxtF.getText());
    assertEquals("17 Dec 2026", applet.dateTxtF.getText());
    assertEquals("Reflectivity", applet.curImageInfo.DataName15);
    assertEquals("0|10|10|20|20|30|30|40|40|50|50|60", applet.curImageInfo.ColorLabels);
    // All of these become enabled only once a product image has loaded.
    assertTrue(applet.timePB.isEnabled() && applet.stepFwdPB.isEnabled() && applet.togglePB.isEnabled()
        && applet.viewMenu.isEnabled() && applet.showControlPB.isEnabled());
  }

  @Test
  public void chooseTime() throws Exception {
    login();
    chooseProduct("CAPPI", "CAPPI_3KM");
    edt(() -> applet.timePB.doClick());
    // Entries go back in time as the index grows: index 2 is 12:00 and index 1 is 12:10. Pressing
    // an entry loads that time and stores it in sTime in the requested form.
    assertEquals("12:00:00 17 Dec 2026 UTC0000", applet.timeDiag.lItems.get(2));
    edt(() -> press(applet.timeDiag.timeList, applet.timeDiag.lItems.get(2)));
    waitForLoad();
    assertEquals("12:00:00 Z", applet.timeTxtF.getText());
    assertEquals("12:00:00_17_Dec_2026", WebLookWin.sTime);

    edt(() -> applet.timePB.doClick());
    // The key-press path, with no adjusting.
    edt(() -> applet.timeDiag.timeList.setSelectedIndex(1));   // a key press
    waitForLoad();
    assertEquals("12:10:00 Z", applet.timeTxtF.getText());
  }

  static void pressKey(int key) {
    // Builds a KEY_PRESSED event on imageDA and calls each registered key listener directly,
    // without going through keyboard focus.
    KeyEvent e = new KeyEvent(applet.imageDA, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED);
    for (java.awt.event.KeyListener l : applet.imageDA.getKeyListeners())
      l.keyPressed(e);
  }

  @Test
  public void stepBackAndForwardToEitherEnd() throws Exception {
    login();
    chooseProduct("PPI", "PPI_V");
    // The first step back shows 12:10, and the left arrow shows 12:00. Playing back from the
    // oldest time stays at 12:00 without an error dialog.
    edt(() -> applet.stepRvsPB.doClick());
    waitForLoad();
    assertEquals("12:10:00 Z", applet.timeTxtF.getText());
    edt(() -> pressKey(KeyEvent.VK_LEFT));
    waitForLoad();
    assertEquals("12:00:00 Z", applet.timeTxtF.getText());
    edt(() -> applet.playRvsPB.doClick());
    waitForLoad();
    assertEquals("12:00:00 Z", applet.timeTxtF.getText());
    assertFalse(applet.errorDiag.isVisible());
    // Stepping forward and pressing the right arrow reach 12:20. Playing forward from the newest
    // time stays there without an error, and step back stays enabled.
    edt(() -> applet.stepFwdPB.doClick());
    waitForLoad();
    edt(() -> pressKey(KeyEvent.VK_RIGHT));
    waitForLoad();
    assertEquals("12:20:00 Z", applet.timeTxtF.getText());
    edt(() -> applet.playFwdPB.doClick());
    waitForLoad();
    assertEquals("12:20:00 Z", applet.timeTxtF.getText());
    assertFalse(applet.errorDiag.isVisible());
    assertTrue(applet.stepRvsPB.isEnabled());
  }

  @Test
  public void toggleSwapsCurrentAndPrevious() throws Exception {
    login();
    chooseProduct("PPI", "PPI_Z");
    edt(() -> applet.stepRvsPB.doClick());
    waitForLoad();
    // Keeps the 12:10 image. The second toggle must return exactly this object, so the previous
    // image is kept rather than reloaded.
    java.awt.Image older = WebLookWin.curImage;
    edt(() -> applet.togglePB.doClick());
    assertEquals("12:20:00 Z", applet.timeTxtF.getText());
    assertNotSame(older, WebLookWin.curImage);
    edt(() -> applet.togglePB.doClick());
    assertEquals("12:10:00 Z", applet.timeTxtF.getText());
    assertSame(older, WebLookWin.curImage);
  }

  @Test
  public void showHideControls() throws Exception {
    login();
    chooseProduct("PPI", "PPI_Z");
    // Hiding the control panel narrows the applet by controlPanWid, and showing it again restores
    // the width.
    int width = applet.getWidth();
    edt(() -> applet.showControlPB.doClick());
    assertFalse(applet.controlPan.isVisible());
    assertEquals(width - applet.controlPanWid, applet.getWidth());
    edt(() -> applet.showControlPB.doClick());
    assertTrue(applet.controlPan.isVisible());
    assertEquals(width, applet.getWidth());
  }

  @Test
  public void zoom() throws Exception {
    login();
    chooseProduct("PPI", "PPI_Z");
    edt(() -> applet.viewZoom3MI.doClick());
    // Zoom 3 makes the display area 480 * 3 = 1440 wide; zoom 1 brings its preferred height back
    // to 480.
    assertEquals(3, WebLookWin.zoomFactor);
    assertEquals(1440, applet.imageDA.getWidth());
    edt(() -> applet.viewZoom1MI.doClick());
    assertEquals(480, applet.imageDA.getPreferredSize().height);
  }

  @Test
  public void imageSize() throws Exception {
    login();
    chooseProduct("CAPPI", "CAPPI_1KM");
    // The 640 size reloads the same 12:20 image at 640x480 and widens the applet to 640 +
    // controlPanWid + winOffsetWid.
    edt(() -> applet.viewMedium640MI.doClick());
    waitForLoad();
    assertEquals(640, WebLookWin.curImage.getWidth(null));
    assertEquals(480, WebLookWin.curImage.getHeight(null));
    assertEquals("12:20:00 Z", applet.timeTxtF.getText());
    assertEquals(640 + applet.controlPanWid + applet.winOffsetWid, applet.getWidth());
    edt(() -> applet.viewMedium480MI.doClick());
    waitForLoad();
    assertEquals(480, WebLookWin.curImage.getWidth(null));
  }

  @Test
  public void logLevel() {
    login();
    // Each log-level button sets the servlet's logLevel to the matching name.
    edt(() -> applet.adminSetLogHighRB.doClick());
    assertEquals("HIGH", WebLookWinServlet.logLevel);
    edt(() -> applet.adminSetLogNoneRB.doClick());
    assertEquals("NONE", WebLookWinServlet.logLevel);
  }

  @Test
  public void logOut() throws Exception {
    login();
    chooseProduct("PPI", "PPI_Z");
    // Logging out from the admin menu removes the client from the servlet, clears the fields and
    // the static image, disables the controls and shows the login panel.
    edt(() -> applet.adminLogOut.doClick());
    assertTrue(WebLookWinServlet.clients.isEmpty());
    assertEquals("", applet.siteTxtF.getText());
    assertEquals("", applet.timeTxtF.getText());
    assertNull(WebLookWin.curImage);
    assertFalse(applet.productPB.isEnabled() || applet.stepFwdPB.isEnabled() || applet.adminMenu.isEnabled());
    assertTrue(applet.loginPan.isVisible());
  }

  @Test
  public void messageClosesOnOkRightKeyFocusDeactivationAndStop() throws Exception {
    login();
    chooseProduct("PPI", "PPI_Z");
    // Checks five ways the message closes: the OK click, the right arrow on OK, OK losing focus,
    // the dialog being deactivated, and the stop button. The listeners are called directly rather
    // than through real events.
    ErrorDiag diag = applet.errorDiag;
    edt(() -> diag.popup("Image Info", "No product found"));
    assertTrue(diag.isShowing());
    edt(() -> diag.okPB.doClick());
    assertFalse(diag.isShowing());

    edt(() -> diag.popup("Image Info", "No product found"));
    // Relies on the dialog's own key listener being the first one on OK.
    edt(() -> diag.okPB.getKeyListeners()[0].keyPressed(
        new KeyEvent(diag.okPB, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED)));
    assertFalse(diag.isShowing());

    edt(() -> diag.popup("Image Info", "No product found"));
    edt(() -> {
      for (java.awt.event.FocusListener l : diag.okPB.getFocusListeners())
        l.focusLost(new FocusEvent(diag.okPB, FocusEvent.FOCUS_LOST));
    });
    assertFalse(diag.isShowing());

    edt(() -> diag.popup("Image Info", "No product found"));
    // Relies on the dialog's deactivation handler being its first window listener.
    edt(() -> diag.getWindowListeners()[0].windowDeactivated(new WindowEvent(diag, WindowEvent.WINDOW_DEACTIVATED)));
    assertFalse(diag.isShowing());

    edt(() -> diag.popup("Image Info", "No product found"));
    edt(() -> applet.stopPB.doClick());
    assertFalse(diag.isShowing());
  }
}
