/*
 * STAND-IN for the product servlet that the applet calls, which is outside this project.
 * It answers the commands of the applet's protocol from a product store on disk
 * (stubs/products/<site>/<type>/<name>/<YYYY_MM_DD_HH_MM_SS>.png, with an "info" file per name)
 * and a users file (stubs/users, "user password" per line). A missing product folder stands for
 * the product server being down. main() runs it in Jetty, together with the applet's code base
 * (src/main/webapp) at /weblook/irisapplets/. Values in a request's name=value list are URL-decoded.
 * Settings (system properties): port (80), products, users, webapp, maxClients (10).
 */
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.imageio.ImageIO;

import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandler;
import org.eclipse.jetty.server.handler.HandlerList;
import org.eclipse.jetty.server.handler.ResourceHandler;
import org.eclipse.jetty.servlet.ServletContextHandler;

public class WebLookWinServlet extends HttpServlet {
  static File products = new File(System.getProperty("products", "stubs/products"));
  static File users = new File(System.getProperty("users", "stubs/users"));
  static int maxClients = Integer.getInteger("maxClients", 10);
  static String logLevel = "LOW";
  static final Map<String, String> clients = new HashMap<>();
  static int nextClient = 1000;

  static final String STORE = "yyyy_MM_dd_HH_mm_ss";

  public static Server start(int port) throws Exception {
    Server server = new Server();
    ServerConnector connector = new ServerConnector(server);
    connector.setHost("localhost");
    connector.setPort(port);
    server.addConnector(connector);
    ServletContextHandler servlets = new ServletContextHandler();
    servlets.setContextPath("/irisservlets");
    servlets.addServlet(WebLookWinServlet.class, "/servlet/WebLookWinServlet");
    ResourceHandler files = new ResourceHandler();
    files.setResourceBase(System.getProperty("webapp", "src/main/webapp"));
    ContextHandler codeBase = new ContextHandler("/weblook/irisapplets");
    codeBase.setHandler(files);
    server.setHandler(new HandlerList(servlets, codeBase));
    server.start();
    return server;
  }

  public static void main(String[] args) throws Exception {
    Server server = start(Integer.getInteger("port", 80));
    System.out.println("Stand-in servlet on " + server.getURI());
    server.join();
  }

  static void log(String level, String text) {
    if (logLevel.equals("HIGH") || (level.equals("LOW") && logLevel.equals("LOW")))
      System.out.println("[servlet] " + text);
  }

  protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
    String[] parts = String.valueOf(req.getQueryString()).split("\\|", 5);
    log("HIGH", String.join("|", parts));
    Map<String, String> args = new HashMap<>();
    if (parts.length == 5)
      for (String pair : parts[4].split(",")) {
        int eq = pair.indexOf('=');
        if (eq > 0)
          args.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
      }
    resp.setContentType("application/octet-stream");
    OutputStream out = resp.getOutputStream();
    try {
      if (parts.length < 4)
        throw new IllegalArgumentException("Bad request");
      if (!products.isDirectory() || !products.canRead())
        throw new IllegalArgumentException("Connect failed");
      String cmd = parts[3];
      if (cmd.startsWith("WIN_"))
        out.write(image(cmd, args));
      else
        out.write(("Ack|" + text(cmd, args) + "\n").getBytes(StandardCharsets.UTF_8));
    } catch (IllegalArgumentException e) {
      log("LOW", "error: " + e.getMessage());
      out.write(("Nak|" + e.getMessage() + "\n").getBytes(StandardCharsets.UTF_8));
    }
  }

  String text(String cmd, Map<String, String> args) throws IOException {
    synchronized (clients) {
      if (cmd.equals("SITE_PRELOGIN")) {
        if (clients.remove(args.get("Client")) != null)
          log("LOW", "client " + args.get("Client") + " released");
        return "LoginRequired=" + (readUsers().isEmpty() ? "0" : "1");
      }
      if (cmd.equals("SITE_LOGIN"))
        return "Client=" + login(args.get("Username"), args.get("Password"), args.get("Host"));
      if (!clients.containsKey(args.get("Client")))
        throw new IllegalArgumentException("Invalid Client");
    }
    switch (cmd) {
    case "SITE_CHECKIN":
      return "Checked in";
    case "SITE_LOG":
      logLevel = args.get("Level");
      return "Level=" + logLevel;
    case "SITE_USEDSITELIST":
      return String.join(" ", names(dirs(args, 0)));
    case "POM_TYPELIST":
      return String.join(" ", names(dirs(args, 1)));
    case "POM_USEDLIST":
      return String.join(" ", names(dirs(args, 2)));
    case "POM_TIMELIST":
      List<String> entries = new ArrayList<>();
      for (File f : times(args))
        entries.add(0, format(f, "HH:mm:ss dd MMM yyyy") + " UTC" + timeOffset());
      return String.join(",", entries);
    default:
      throw new IllegalArgumentException("Unknown command " + cmd);
    }
  }

  String login(String user, String password, String host) throws IOException {
    Map<String, String> known = readUsers();
    if (known.isEmpty() ? !"anonymous".equals(user) : !String.valueOf(password).equals(known.get(user)))
      throw new IllegalArgumentException("Login Incorrect");
    if (clients.size() >= maxClients)
      throw new IllegalArgumentException("Client Table Full");
    String id = String.valueOf(nextClient++);
    clients.put(id, user);
    log("LOW", user + " logged in from " + host + " as client " + id);
    return id;
  }

  static Map<String, String> readUsers() throws IOException {
    Map<String, String> known = new HashMap<>();
    if (users.isFile())
      for (String line : Files.readAllLines(users.toPath())) {
        String[] f = line.trim().split("\\s+");
        if (f.length == 2)
          known.put(f[0], f[1]);
      }
    return known;
  }

  /** The folders at a depth (0 sites, 1 types, 2 names) that lie under the request's site and type. */
  static List<File> dirs(Map<String, String> args, int depth) {
    String[] want = { args.get("Site"), args.get("PType"), args.get("PName") };
    List<File> level = new ArrayList<>();
    level.add(products);
    for (int d = 0; d <= depth; d++) {
      List<File> next = new ArrayList<>();
      for (File dir : level)
        for (File f : dir.listFiles(File::isDirectory))
          if (d == depth || "*".equals(want[d]) || f.getName().equals(want[d]))
            next.add(f);
      level = next;
    }
    return level;
  }

  static TreeSet<String> names(List<File> files) {
    TreeSet<String> set = new TreeSet<>();
    for (File f : files)
      set.add(f.getName());
    return set;
  }

  /** The product's images in time order, oldest first; for site "*", one per time. */
  static List<File> times(Map<String, String> args) {
    TreeMap<String, File> all = new TreeMap<>();
    for (File name : dirs(args, 2))
      if (name.getName().equals(args.get("PName")))
        for (File f : name.listFiles((d, n) -> n.endsWith(".png")))
          all.put(f.getName(), f);
    return new ArrayList<>(all.values());
  }

  static String timeOffset() {
    return String.format("%04d", TimeZone.getTimeZone("UTC").getRawOffset() / 60000);
  }

  static SimpleDateFormat utc(String pattern) {
    SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
    return sdf;
  }

  static String stem(File f) {
    return f.getName().substring(0, f.getName().length() - 4);
  }

  static String format(File f, String pattern) {
    try {
      return utc(pattern).format(utc(STORE).parse(stem(f)));
    } catch (ParseException e) {
      throw new IllegalArgumentException("Bad product file " + f.getName());
    }
  }

  byte[] image(String cmd, Map<String, String> args) throws IOException {
    List<File> all = times(args);
    int idx = all.size() - 1;
    if (args.containsKey("Time")) {
      String stem;
      try {
        stem = utc(STORE).format(utc("HH:mm:ss_dd_MMM_yyyy").parse(args.get("Time")));
      } catch (ParseException e) {
        throw new IllegalArgumentException("Bad Time " + args.get("Time"));
      }
      idx = -1;
      for (int i = 0; i < all.size(); i++)
        if (stem(all.get(i)).equals(stem))
          idx = i;
      if (idx < 0)
        throw new IllegalArgumentException("No product found");
      if (cmd.equals("WIN_PREVIOUS") && --idx < 0)
        throw new IllegalArgumentException("No previous product found");
      if (cmd.equals("WIN_NEXT") && ++idx >= all.size())
        throw new IllegalArgumentException("No next product found");
    }
    if (idx < 0)
      throw new IllegalArgumentException("No product found");
    File file = all.get(idx);
    int width = Integer.parseInt(args.getOrDefault("Width", "480"));
    int height = Integer.parseInt(args.getOrDefault("Height", "480"));
    BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = scaled.createGraphics();
    g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
    g.drawImage(ImageIO.read(file), 0, 0, width, height, null);
    g.dispose();
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    ImageIO.write(scaled, "png", png);

    File nameDir = file.getParentFile();
    StringBuilder info = new StringBuilder("PType=" + nameDir.getParentFile().getName()
        + ",PName=" + nameDir.getName() + ",IngTime=" + stem(file) + ",TZName=UTC,TimeOffset="
        + timeOffset() + ",SiteName3=" + nameDir.getParentFile().getParentFile().getName());
    File infoFile = new File(nameDir, "info");
    if (infoFile.isFile())
      for (String line : Files.readAllLines(infoFile.toPath()))
        if (line.contains("="))
          info.append(',').append(line.trim());

    ByteArrayOutputStream reply = new ByteArrayOutputStream();
    String size = String.format("%9d", png.size());
    reply.write(("Ak2|" + size + "|" + size + "|").getBytes(StandardCharsets.US_ASCII));
    png.writeTo(reply);
    reply.write((info + "\n").getBytes(StandardCharsets.UTF_8));
    log("HIGH", cmd + " sent " + file);
    return reply.toByteArray();
  }
}
