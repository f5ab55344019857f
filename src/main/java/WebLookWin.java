/*
 * Runs an image viewer applet that logs in to a servlet, fetches rendered images one at a time and
 * shows them beside a panel of site, product and time details. init builds the Swing tree in
 * jbInit, then myInit derives the servlet and images URLs from the code base, sizes the window and
 * chooses between a fresh connect and a check-in reload. start launches threads that all execute
 * run, which tells them apart by comparing the current thread with the heartBeatThread,
 * delayedStartThread, imageLoadStatusThread and winLoadThread fields; nulling or replacing a field
 * is how a loop is told to end. Button, menu and key handlers set the shared static request state
 * and start a load thread, which builds a pipe-separated request and updates the display from the
 * reply. A lost connection or an invalid client sends these paths through Logout, which clears the
 * state and repeats the pre-login check.
 */
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/**
 * Implements Runnable so that one run method serves every worker thread; the applet itself is the
 * Runnable handed to each new Thread, and run picks its branch from the thread's identity.
 */
public class WebLookWin extends JApplet   
	implements Runnable
{
    // constants ********************************************//
    // window load request types //
    protected final int WIN_LOAD_WITHOUT_TIME = 1;
    /**
     * Request kinds for the load thread: plain WIN_LOAD without a time, WIN_LOAD with Time and
     * TimeOffset, and the previous and next commands, which also carry the time so the server
     * steps from the image shown.
     */
    protected final int WIN_LOAD_WITH_TIME = 2;
    protected final int WIN_LOAD_PREV = 3;
    protected final int WIN_LOAD_NEXT = 4;
    /**
     * Written by the startWinLoad methods just before they start a load thread and read by that
     * thread's switch; a value outside the four constants falls to the default case, which sends
     * the request without a time.
     */
    int winLoadType = WIN_LOAD_WITHOUT_TIME;
    
    // 58000 = 58 seconds 
    protected final int HEART_BEAT_TIME = 58000;

    DefaultListModel lItems = new DefaultListModel();
    
    /** True if running on a standalone */
    boolean isStandalone = false;

    // global variables ********************************************//
    //static global variables are shared across all instances of same class
    
    // show/hide controls
    static boolean lControlPanVisible = true;

    // startup image loading state
    static boolean lLoadStartupImage = true;
    // image loaded from server
    static Image curImage;

    
    // request variables 
    static String localHostAddr;
    /**
     * Set from the Client= reply of a login and sent with every later request; being static, it
     * outlives this applet instance, which is what lets the check-in path of myInit reload an
     * image in a later instance without a new login.
     */
    static String clientID;
    /**
     * Both are built once in myInit; every icon, startup image and servlet request is formed by
     * appending a name or a query to one of these strings.
     */
    static String imagesURLStr;
    static String servletURLStr;

    // image zoom
    static int zoomFactor = 1;

    // dialog parameters
    static String sPType = "UNKNOWN";
    /**
     * Selection sent with each image request; UNKNOWN is the state after Logout, and sTime and
     * sTimeOffset are rewritten from each reply by updateImageInfoFields so that previous and next
     * steps start from the image on screen.
     */
    static String sPName = "UNKNOWN";
    static String sTime = "UNKNOWN";
    static String sTimeOffset = "UNKNOWN";
    /**
     * The site starts as the star value and, unlike the product and time fields, is not reset by
     * Logout.
     */
    static String sSite = "*";
    static int numImages = 0;
    static int curImageIdx = 0;

    static int idelay = 1000;

    // image size parameters
    static int imagePanWid = 480;
    /**
     * Requested image width and height in pixels, sent as Width and Height with each load and used
     * with the control panel width and the two offsets to size the applet; the View size items
     * replace both at once.
     */
    static int imagePanHgt = 480;
    /**
     * Recomputed in myInit as the control panel's preferred width plus 5, so with the 180-pixel
     * preferred width set in jbInit it becomes 185 and the 100 here only holds before init.
     */
    static int controlPanWid = 100;
    /**
     * Margins added to the image size when sizing the window: a 480 by 480 image with a 185-pixel
     * control panel gives an applet 480 + 185 + 30 = 695 wide and 480 + 70 = 550 high.
     */
    static int winOffsetWid = 30;
    static int winOffsetHgt = 70;

    // heart beat state: check in with the server, or keep trying to connect
    boolean lStartServerCheckIn = false;
    /**
     * Read by the heart beat loop on every cycle: check-in is tried first when both are set,
     * connect only when check-in is off, and while both are false the loop only sleeps.
     */
    boolean lTryConnect = false;
    // previously displayed image, swapped in by the toggle button
    Image prevImage;

    Image imageArray[]= new Image[100];   

    // Threads
    Thread loopThread = null;
    /**
     * Each field names the thread doing one job; run compares Thread.currentThread() with these,
     * so a field must be assigned before its thread is started, and setting it to null or to a new
     * thread makes the old loop stop at its next check.
     */
    Thread heartBeatThread = null;
    Thread delayedStartThread = null;
    Thread winLoadThread = null;
    Thread imageLoadStatusThread = null;

    // current image state
    ImageInfo curImageInfo = new ImageInfo();
    // previous image state
    ImageInfo prevImageInfo = new ImageInfo();

    Headers hdr = new Headers();

    // popup dialogs
    SiteDiag siteDiag = new SiteDiag();
    /**
     * The dialogs are built once with the applet, given this applet as parent in init, and placed
     * over the button that opens them each time they pop up.
     */
    ProductDiag productDiag = new ProductDiag();
    TimeDiag timeDiag = new TimeDiag();
    ErrorDiag errorDiag = new ErrorDiag();
    
    /**
     * One request helper shared by every thread; after each request the caller reads the reply,
     * image, error text and failure flags from its getters, so those values reflect the request
     * that finished last.
     */
    ServerRqst serverRqst = new ServerRqst();

    JPanel controlPan = new JPanel();
    JButton sitePB = new JButton();
    JButton productPB = new JButton();
    JButton timePB = new JButton();
    JButton stepRvsPB = new JButton();
    JButton stepFwdPB = new JButton();
    JScrollPane imagePan = new JScrollPane();
    JTextField siteTxtF = new JTextField();
    JPanel toolPan = new JPanel();
    JMenuBar adminMB = new JMenuBar();
    JMenu adminMenu = new JMenu();
    JMenu adminSetPrivgMenu = new JMenu();
    JRadioButtonMenuItem adminSetPrivgOperRB = new JRadioButtonMenuItem();
    JRadioButtonMenuItem adminSetPrivgObsvrRB = new JRadioButtonMenuItem();
    JMenuBar viewMB = new JMenuBar();
    JMenu viewMenu = new JMenu();
    JMenuItem viewZoom3MI = new JMenuItem();
    JMenuItem viewZoom2MI = new JMenuItem();
    JMenuItem viewZoom1MI = new JMenuItem();
    JMenuItem viewZoom4MI = new JMenuItem();
    JMenuItem viewLarge880MI = new JMenuItem();
    JMenuItem viewLarge720MI = new JMenuItem();
    JMenuItem viewMedium640MI = new JMenuItem();
    JMenuItem viewMedium480MI = new JMenuItem();
    JMenuItem viewXlarge940MI = new JMenuItem();
    JMenuItem viewXlarge1100MI = new JMenuItem();
    JPanel animatePan = new JPanel();
    JButton playRvsPB = new JButton();
    JButton playFwdPB = new JButton();
    JButton stopPB = new JButton();
    JButton togglePB = new JButton();
    JSlider timeSlider = new JSlider();
    JMenu adminImagesMenu = new JMenu();
    JMenuItem adminImagesFirstMI = new JMenuItem();
    JMenuItem adminImagesSecondMI = new JMenuItem();
    JMenuItem adminImagesIRISMI = new JMenuItem();
    JButton showControlPB = new JButton();
    JButton showTrackPB = new JButton();
    JButton showCursorPB = new JButton();
    JButton showAnimationPB = new JButton();
    JButton showForecastPB = new JButton();
    JButton showCrossSectPB = new JButton();
    JButton showDisplayOptPB = new JButton();
    JButton showOptionsPB = new JButton();
    JTextField timeTxtF = new JTextField();
    JTextField dateTxtF = new JTextField();
    JTextField taskNameTxtF = new JTextField();
    JTextField prodNameTxtF = new JTextField();
    JPanel timeDatePan = new JPanel();
    JPanel prodInfoPan = new JPanel();
    GridLayout gridLayout2 = new GridLayout();
    JButton startLoopPB = new JButton();
    JButton stopLoopPB = new JButton();
    JTextField delayTxtF = new JTextField();
    JTextField prodTypeTxtF = new JTextField();
    JTextField info1TxtF = new JTextField();
    JTextField info2TxtF = new JTextField();
    TitledBorder titledBorder1;
    JButton colorScalePB = new JButton();
    VerticalText colorScaleVertText = new VerticalText("left");
    ColorScaleDrawArea colorScalePan = new ColorScaleDrawArea();
    JPanel optionsPan = new JPanel();
    FlowLayout flowLayout1 = new FlowLayout();
    FlowLayout flowLayout2 = new FlowLayout();
    JPanel menuBarPan = new JPanel();
    GridLayout gridLayout3 = new GridLayout();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JPanel topPan = new JPanel();
    /**
     * Custom drawing panel that becomes the scroll pane's view; jbInit gives it a null layout so
     * the status, connect-failed and login overlays added to it stay exactly where setBounds and
     * setLocation put them.
     */
    JPanel imageDA = new ImageDrawingArea();
    GridBagLayout gridBagLayout3 = new GridBagLayout();
    FlowLayout flowLayout3 = new FlowLayout();
    JPanel loginPan = new JPanel();
    JLabel userLab = new JLabel();
    JLabel passwordLab = new JLabel();
    JTextField userTxtF = new JTextField();
    JButton loginOkPB = new JButton();
    JPasswordField passwordPassF = new JPasswordField();
    JLabel loginPromptLab = new JLabel();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    JMenu adminSetLogLevelMenu = new JMenu();
    JRadioButtonMenuItem adminSetLogHighRB = new JRadioButtonMenuItem();
    JRadioButtonMenuItem adminSetLogNoneRB = new JRadioButtonMenuItem();
    JRadioButtonMenuItem adminSetLogLowRB = new JRadioButtonMenuItem();
    JPanel controlFillerPan = new JPanel();
    GridBagLayout gridBagLayout4 = new GridBagLayout();
    JMenuItem adminLogOut = new JMenuItem();
    JPanel connectFailedPan = new JPanel();
    JLabel connectFailedLab = new JLabel();
    GridBagLayout gridBagLayout5 = new GridBagLayout();
    TitledBorder titledBorder2;
    GridBagLayout gridBagLayout6 = new GridBagLayout();
    JTextField timeZoneTxtF = new JTextField();
    JPanel imageLoadStatusPan = new JPanel();
    JLabel pleaseWaitLab = new JLabel();
    JLabel imageLoadStatusLab = new JLabel();
    GridBagLayout gridBagLayout7 = new GridBagLayout();

    /** Get a parameter value */
    public String getParameter(String key, String def) {
	// Standalone runs read a Java system property; applet runs read the page parameter and use def
	// only when the parameter is absent, so an empty value given on the page is returned as is.
	return isStandalone ? System.getProperty(key, def) :
	    (getParameter(key) != null ? getParameter(key) : def);
    }

    /** Construct the applet */
    public WebLookWin() {
    }

    /** Initialize the applet */
    public void init() {
	// The dialogs are created once and popped up/down as needed
	productDiag.setParent(this);
	siteDiag.setParent(this);
	timeDiag.setParent(this);
	errorDiag.setParent(this);
        
	System.out.println("LOAD STARTUP " + lLoadStartupImage);
	try {
	    // Layout errors are printed and swallowed so that myInit still runs and the applet can
	    // come up with whatever part of the tree was built.
	    jbInit();
	}
	catch(Exception e) {
	    e.printStackTrace();
	}
	// myInit must follow jbInit because it measures controlPan's preferred size, sizes topPan and
	// hides components that jbInit creates and configures.
	myInit();
	
    }

    /** Component initialization */
    private void jbInit() throws Exception  {
	titledBorder2 = new TitledBorder("");
	// With no layout manager on the content pane, topPan only appears at the bounds set below and
	// is resized by hand whenever the image size or the control panel's visibility changes.
	getContentPane().setLayout(null);
	controlPan.setLayout(gridBagLayout1);
	// Created here rather than at the declaration; connectFailedPan and imageLoadStatusPan take it
	// as their border further down, so it must exist before those calls.
	titledBorder1 = new TitledBorder("");
	adminMenu.setText("Admin    ");

	adminSetPrivgMenu.setText("Set privilege to");
	adminSetPrivgOperRB.setText("Operator");
	adminSetPrivgObsvrRB.setText("Observer");
	adminSetPrivgObsvrRB.setToolTipText("");
	
	toolPan.setBorder(BorderFactory.createRaisedBevelBorder());
	toolPan.setMaximumSize(new Dimension(281, 37));
	toolPan.setPreferredSize(new Dimension(460, 38));
	toolPan.setLayout(flowLayout3);
	
	adminMB.setBorder(BorderFactory.createRaisedBevelBorder());
	viewMenu.setToolTipText("");
	viewMenu.setText(" View    ");
	// The action command is the zoom factor
	viewZoom1MI.setActionCommand("1");
	viewZoom1MI.setText("1X");
	// All four zoom items share one adapter; viewZoomMI_actionPerformed parses the command with
	// Integer.parseInt, so each command must stay a plain integer.
	viewZoom1MI.addActionListener(new WebLookWin_viewZoomMI_actionAdapter(this));
	viewZoom2MI.setActionCommand("2");
	viewZoom2MI.setText("2x");
	viewZoom2MI.addActionListener(new WebLookWin_viewZoomMI_actionAdapter(this));
	viewZoom3MI.setActionCommand("3");
	viewZoom3MI.setText("3x");
	viewZoom3MI.addActionListener(new WebLookWin_viewZoomMI_actionAdapter(this));
	viewZoom4MI.setActionCommand("4");
	viewZoom4MI.setText("4x");
	viewZoom4MI.addActionListener(new WebLookWin_viewZoomMI_actionAdapter(this));

	// The action command is the image size as <width>x<height>
	viewMedium480MI.setActionCommand("480x480");
	viewMedium480MI.setText("Medium  480x480");
	// viewSizeMI_actionPerformed splits the command on the letter x, so a command such as 880x720
	// yields width 880 and height 720; only the command is parsed, never the menu text.
	viewMedium480MI.addActionListener(new WebLookWin_viewSizeMI_actionAdapter(this));
	viewMedium640MI.setActionCommand("640x480");
	viewMedium640MI.setText("Meduim  640x480");
	viewMedium640MI.addActionListener(new WebLookWin_viewSizeMI_actionAdapter(this));
	viewLarge720MI.setActionCommand("720x720");
	viewLarge720MI.setText("Large     720x720");
	viewLarge720MI.addActionListener(new WebLookWin_viewSizeMI_actionAdapter(this));
	viewLarge880MI.setActionCommand("880x720");
	viewLarge880MI.setText("Large     880x720");
	viewLarge880MI.addActionListener(new WebLookWin_viewSizeMI_actionAdapter(this));
	viewXlarge940MI.setActionCommand("940x940");
	viewXlarge940MI.setText("XLarge   940x940");
	viewXlarge940MI.addActionListener(new WebLookWin_viewSizeMI_actionAdapter(this));
	viewXlarge1100MI.setActionCommand("1100x940");
	viewXlarge1100MI.setText("XLarge   1100x940");
	viewXlarge1100MI.addActionListener(new WebLookWin_viewSizeMI_actionAdapter(this));

	viewMB.setBorder(BorderFactory.createRaisedBevelBorder());
	animatePan.setBorder(BorderFactory.createRaisedBevelBorder());
	animatePan.setLayout(flowLayout2);
	// Each tool button gets the same 25 by 25 minimum, preferred and maximum size; FlowLayout
	// sizes by the preferred size, so the buttons stay square whatever icon loadImageIcons later
	// sets.
	playRvsPB.addActionListener(new WebLookWin_playRvsPB_actionAdapter(this));
	playRvsPB.setToolTipText("");
	playRvsPB.setBorder(BorderFactory.createRaisedBevelBorder());
	playRvsPB.setMaximumSize(new Dimension(25, 25));
	playRvsPB.setMinimumSize(new Dimension(25, 25));
	playRvsPB.setPreferredSize(new Dimension(25, 25));
	playFwdPB.addActionListener(new WebLookWin_playFwdPB_actionAdapter(this));
	playFwdPB.setToolTipText("");
	playFwdPB.setBorder(BorderFactory.createRaisedBevelBorder());
	playFwdPB.setMaximumSize(new Dimension(25, 25));
	playFwdPB.setMinimumSize(new Dimension(25, 25));
	playFwdPB.setPreferredSize(new Dimension(25, 25));
	stopPB.addActionListener(new WebLookWin_stopPB_actionAdapter(this));
	stopPB.setToolTipText("");
	stopPB.setBorder(BorderFactory.createRaisedBevelBorder());
	stopPB.setMaximumSize(new Dimension(25, 25));
	stopPB.setMinimumSize(new Dimension(25, 25));
	stopPB.setPreferredSize(new Dimension(25, 25));
	togglePB.addActionListener(new WebLookWin_togglePB_actionAdapter(this));
	togglePB.setToolTipText("");
	togglePB.setBorder(BorderFactory.createRaisedBevelBorder());
	togglePB.setMaximumSize(new Dimension(25, 25));
	togglePB.setMinimumSize(new Dimension(25, 25));
	togglePB.setPreferredSize(new Dimension(25, 25));
	stepFwdPB.setMaximumSize(new Dimension(25, 25));
	stepFwdPB.setMinimumSize(new Dimension(25, 25));
	stepFwdPB.setPreferredSize(new Dimension(25, 25));
	stepRvsPB.setMaximumSize(new Dimension(25, 25));
	stepRvsPB.setMinimumSize(new Dimension(25, 25));
	stepRvsPB.setPreferredSize(new Dimension(25, 25));

	// With the slider's default minimum of 0 and this maximum of 10, a minor tick spacing of 5
	// draws ticks at 0, 5 and 10.
	timeSlider.setMaximum(10);
	timeSlider.setMinorTickSpacing(5);
	timeSlider.setPaintTicks(true);
	timeSlider.setBorder(BorderFactory.createEtchedBorder());
	timeSlider.setMinimumSize(new Dimension(36, 25));
	timeSlider.setPreferredSize(new Dimension(200, 25));

	// These items set no action command, so Swing returns their text as the command and
	// adminImagesMI_actionPerformed loads the file named by that text; for example the iris480
	// item fetches iris480.gif under the images URL.
	adminImagesMenu.setText("Images");
	adminImagesSecondMI.setText("SecondImage");
	adminImagesSecondMI.addActionListener(new WebLookWin_adminImagesMI_actionAdapter(this));
	adminImagesIRISMI.setText("iris480");
	adminImagesIRISMI.addActionListener(new WebLookWin_adminImagesMI_actionAdapter(this));
	adminImagesFirstMI.setText("FirstImage");
	adminImagesFirstMI.addActionListener(new WebLookWin_adminImagesMI_actionAdapter(this));
	showControlPB.setBorder(BorderFactory.createRaisedBevelBorder());
	showControlPB.setMaximumSize(new Dimension(25, 25));
	showControlPB.setMinimumSize(new Dimension(25, 25));
	showControlPB.setPreferredSize(new Dimension(25, 25));
	showControlPB.addActionListener(new WebLookWin_showControlPB_actionAdapter(this));
	showTrackPB.setBorder(BorderFactory.createRaisedBevelBorder());
	showTrackPB.setMaximumSize(new Dimension(25, 25));
	showTrackPB.setMinimumSize(new Dimension(25, 25));
	showTrackPB.setPreferredSize(new Dimension(25, 25));
	showTrackPB.addActionListener(new WebLookWin_showTrackPB_actionAdapter(this));
	showCursorPB.setBorder(BorderFactory.createRaisedBevelBorder());
	showCursorPB.setMaximumSize(new Dimension(25, 25));
	showCursorPB.setMinimumSize(new Dimension(25, 25));
	showCursorPB.setPreferredSize(new Dimension(25, 25));
	showCursorPB.addActionListener(new WebLookWin_showCursorPB_actionAdapter(this));
	showAnimationPB.setBorder(BorderFactory.createRaisedBevelBorder());
	showAnimationPB.setMaximumSize(new Dimension(25, 25));
	showAnimationPB.setMinimumSize(new Dimension(25, 25));
	showAnimationPB.setPreferredSize(new Dimension(25, 25));
	showAnimationPB.addActionListener(new WebLookWin_showAnimationPB_actionAdapter(this));
	showForecastPB.setBorder(BorderFactory.createRaisedBevelBorder());
	showForecastPB.setMaximumSize(new Dimension(25, 25));
	showForecastPB.setMinimumSize(new Dimension(25, 25));
	showForecastPB.setPreferredSize(new Dimension(25, 25));
	showForecastPB.addActionListener(new WebLookWin_showForecastPB_actionAdapter(this));
	showCrossSectPB.setBorder(BorderFactory.createRaisedBevelBorder());
	showCrossSectPB.setMaximumSize(new Dimension(25, 25));
	showCrossSectPB.setMinimumSize(new Dimension(25, 25));
	showCrossSectPB.setPreferredSize(new Dimension(25, 25));
	showCrossSectPB.addActionListener(new WebLookWin_showCrossSectPB_actionAdapter(this));
	showDisplayOptPB.setBorder(BorderFactory.createRaisedBevelBorder());
	showDisplayOptPB.setMaximumSize(new Dimension(25, 25));
	showDisplayOptPB.setMinimumSize(new Dimension(25, 25));
	showDisplayOptPB.setPreferredSize(new Dimension(25, 25));
	showDisplayOptPB.addActionListener(new WebLookWin_showDisplayOptPB_actionAdapter(this));
	showOptionsPB.setBorder(BorderFactory.createRaisedBevelBorder());
	showOptionsPB.setPreferredSize(new Dimension(25, 25));
	showOptionsPB.addActionListener(new WebLookWin_showOptionsPB_actionAdapter(this));

	siteTxtF.setBackground(Color.black);
	siteTxtF.setFont(new Font("SansSerif", Font.BOLD, 12));
	siteTxtF.setForeground(Color.white);
	// The info fields share black backgrounds, white bold text and a compound border of a
	// one-pixel line around a 5-pixel left inset, so the text does not touch the line.
	siteTxtF.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(3, 3, 3), 1), BorderFactory.createEmptyBorder(0,5,0,0)));

	siteTxtF.setMinimumSize(new Dimension(7, 30));
	siteTxtF.setPreferredSize(new Dimension(7, 30));
	timeTxtF.setBackground(Color.black);
	timeTxtF.setFont(new Font("SansSerif", Font.BOLD, 30));
	timeTxtF.setForeground(Color.white);
	timeTxtF.setBorder(null);
	timeTxtF.setEditable(false);
	dateTxtF.setEditable(false);
	dateTxtF.setBackground(Color.black);
	dateTxtF.setFont(new Font("SansSerif", Font.BOLD, 22));
	dateTxtF.setForeground(Color.white);
	dateTxtF.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(3, 3, 3), 1), BorderFactory.createEmptyBorder(0,5,0,0)));
	dateTxtF.setMinimumSize(new Dimension(7, 40));
	dateTxtF.setPreferredSize(new Dimension(7, 40));
	taskNameTxtF.setForeground(Color.white);
	taskNameTxtF.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(3, 3, 3), 1), BorderFactory.createEmptyBorder(0,5,0,0)));
	taskNameTxtF.setFont(new Font("SansSerif", Font.BOLD, 12));
	taskNameTxtF.setBackground(Color.black);
	taskNameTxtF.setEditable(false);
	prodNameTxtF.setEditable(false);
	prodNameTxtF.setForeground(Color.white);
	prodNameTxtF.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(3, 3, 3), 1), BorderFactory.createEmptyBorder(0,5,0,0)));
	prodNameTxtF.setFont(new Font("SansSerif", Font.BOLD, 12));
	prodNameTxtF.setBackground(Color.black);
	timeDatePan.setBackground(Color.black);
	timeDatePan.setLayout(gridBagLayout6);
	prodInfoPan.setBackground(Color.black);
	// Five rows in one column, one row per text field added later in the order type, name, task,
	// info 1 and info 2.
	prodInfoPan.setLayout(gridLayout2);
	gridLayout2.setColumns(1);
	gridLayout2.setRows(5);

	delayTxtF.setPreferredSize(new Dimension(40, 25));
	delayTxtF.setToolTipText("");
	delayTxtF.setText("1000");
	delayTxtF.addActionListener(new WebLookWin_delayTxtF_actionAdapter(this));
	prodTypeTxtF.setBackground(Color.black);
	prodTypeTxtF.setFont(new Font("SansSerif", Font.BOLD, 12));
	prodTypeTxtF.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(3, 3, 3), 1), BorderFactory.createEmptyBorder(0,5,0,0)));
	prodTypeTxtF.setForeground(Color.white);
	prodTypeTxtF.setEditable(false);
	info1TxtF.setEditable(false);
	info1TxtF.setBackground(Color.black);
	info1TxtF.setFont(new Font("SansSerif", Font.BOLD, 12));
	info1TxtF.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(3, 3, 3), 1), BorderFactory.createEmptyBorder(0,5,0,0)));
	info1TxtF.setForeground(Color.white);
	info2TxtF.setEditable(false);
	info2TxtF.setBackground(Color.black);
	info2TxtF.setFont(new Font("SansSerif", Font.BOLD, 12));
	info2TxtF.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(3, 3, 3), 1), BorderFactory.createEmptyBorder(0,5,0,0)));
	info2TxtF.setForeground(Color.white);

	colorScalePB.addActionListener(new WebLookWin_colorScalePB_actionAdapter(this));
	colorScalePB.setBorder(BorderFactory.createRaisedBevelBorder());
	colorScalePB.setMaximumSize(new Dimension(25, 25));
	colorScalePB.setMinimumSize(new Dimension(25, 25));
	colorScalePB.setPreferredSize(new Dimension(30, 25));

	colorScalePB.setMnemonic('0');
	colorScaleVertText.setBackground(Color.black);
	colorScaleVertText.setFont(new Font("SansSerif", Font.BOLD, 14));
	colorScaleVertText.setForeground(Color.white);
	colorScaleVertText.setPreferredSize(new Dimension(30, 10));
	colorScaleVertText.setToolTipText("");

	colorScalePan.setBackground(new Color(204, 204, 205));
	colorScalePan.setFont(new Font("Monospaced", Font.BOLD, 13));
	colorScalePan.setForeground(Color.white);
	colorScalePan.setBorder(BorderFactory.createEtchedBorder());
	colorScalePan.setMinimumSize(new Dimension(50, 240));
	colorScalePan.setPreferredSize(new Dimension(100, 200));
	colorScalePan.setLayout(gridBagLayout4);
	optionsPan.setBorder(BorderFactory.createEtchedBorder());
	// Wide enough for all eight option buttons here; myInit narrows it to 35 after it hides all of
	// them except the control toggle.
	optionsPan.setPreferredSize(new Dimension(230, 30));
	optionsPan.setLayout(flowLayout1);
	flowLayout2.setHgap(2);
	flowLayout2.setVgap(2);
	flowLayout1.setHgap(2);
	flowLayout1.setVgap(0);
	menuBarPan.setBorder(BorderFactory.createEtchedBorder());
	menuBarPan.setPreferredSize(new Dimension(140, 30));
	// Two columns hold the admin and view menu bars side by side in the tool bar.
	menuBarPan.setLayout(gridLayout3);
	gridLayout3.setColumns(2);
	gridLayout3.setHgap(2);
	imagePan.setMaximumSize(new Dimension(500, 500));
	imagePan.setMinimumSize(new Dimension(500, 500));
	controlPan.setMaximumSize(new Dimension(200, 600));
	controlPan.setMinimumSize(new Dimension(180, 600));
	controlPan.setPreferredSize(new Dimension(180, 500));
	timePB.setMinimumSize(new Dimension(30, 30));
	timePB.setPreferredSize(new Dimension(30, 30));
	productPB.setMinimumSize(new Dimension(30, 30));
	productPB.setPreferredSize(new Dimension(30, 30));

	sitePB.setMaximumSize(new Dimension(25, 25));
	sitePB.setMinimumSize(new Dimension(30, 30));
	sitePB.setPreferredSize(new Dimension(30, 30));

	sitePB.setMnemonic('0');
	topPan.setLayout(gridBagLayout3);
	imageDA.setBorder(BorderFactory.createLineBorder(Color.black));
	imageDA.setPreferredSize(new Dimension(480, 480));
	// The key listener lets the arrow keys step through images; the mouse listener moves focus to
	// imageDA when the pointer enters, so those key presses reach it without a click.
	imageDA.addKeyListener(new WebLookWin_imageDA_keyAdapter(this));
	imageDA.addMouseListener(new WebLookWin_imageDA_mouseAdapter(this));
	imageDA.setLayout(null);

	getContentPane().setBackground(Color.white);
	// Initial absolute bounds only; myInit replaces the size straight away from the image size and
	// the measured control panel width.
	topPan.setBounds(new Rectangle(5, 5, 731, 631));
	flowLayout3.setAlignment(FlowLayout.LEFT);
	flowLayout3.setVgap(2);
	loginPan.setBorder(BorderFactory.createRaisedBevelBorder());
	// The login panel is an overlay inside imageDA, so these bounds are relative to the image
	// area; myInit hides it, and it is shown only when the pre-login reply asks for a login.
	loginPan.setBounds(new Rectangle(120, 164, 282, 149));
	loginPan.setLayout(gridBagLayout2);
	userLab.setPreferredSize(new Dimension(80, 20));
	userLab.setToolTipText("");
	userLab.setText("Username:");
	passwordLab.setPreferredSize(new Dimension(80, 20));
	passwordLab.setText("Password:");
	loginOkPB.setPreferredSize(new Dimension(70, 30));
	loginOkPB.setText("Submit");
	loginOkPB.addActionListener(new WebLookWin_loginOkPB_actionAdapter(this));

	loginPromptLab.setPreferredSize(new Dimension(220, 20));
	loginPromptLab.setToolTipText("");
	loginPromptLab.setText("Enter Username and Password.");
	userTxtF.setMinimumSize(new Dimension(180, 30));
	userTxtF.setPreferredSize(new Dimension(180, 40));
	userTxtF.addActionListener(new WebLookWin_userTxtF_actionAdapter(this));
	passwordPassF.setMinimumSize(new Dimension(180, 30));
	passwordPassF.setPreferredSize(new Dimension(180, 30));
	passwordPassF.addActionListener(new WebLookWin_passwordPassF_actionAdapter(this));
	adminSetLogLevelMenu.setMnemonic('0');
	adminSetLogLevelMenu.setText("Log Level");
	adminSetLogHighRB.setText("High");
	// The command text of each log item is sent unchanged as the Level value of the log request.
	adminSetLogHighRB.setActionCommand("HIGH");
	adminSetLogHighRB.addActionListener(new WebLookWin_adminSetLogLevelRB_actionAdapter(this));
	adminSetLogNoneRB.setText("None");
	adminSetLogNoneRB.setToolTipText("");
	adminSetLogNoneRB.setActionCommand("NONE");
	adminSetLogNoneRB.addActionListener(new WebLookWin_adminSetLogLevelRB_actionAdapter(this));
	// None is selected at start, and the button group built near the end of jbInit keeps only one
	// level selected after that.
	adminSetLogNoneRB.setSelected(true);
	adminSetLogLowRB.setText("Low");
	adminSetLogLowRB.setActionCommand("LOW");
	adminSetLogLowRB.addActionListener(new WebLookWin_adminSetLogLevelRB_actionAdapter(this));
	controlFillerPan.setMinimumSize(new Dimension(20, 20));
	controlFillerPan.setPreferredSize(new Dimension(20, 20));

	adminLogOut.setText("Logout");
	adminLogOut.addActionListener(new WebLookWin_adminLogOut_actionAdapter(this));
	connectFailedPan.setLayout(gridBagLayout5);
	// Overridden by setLocation in myInit, which puts this panel and the load status panel at the
	// same spot in the image area.
	connectFailedPan.setBounds(new Rectangle(135, 45, 241, 102));
	connectFailedPan.setBackground(Color.red);
	connectFailedPan.setBorder(titledBorder1);
	connectFailedPan.setToolTipText("");
	connectFailedLab.setBackground(Color.red);
	connectFailedLab.setFont(new Font("SansSerif", Font.BOLD, 20));
	connectFailedLab.setForeground(Color.white);
	connectFailedLab.setMaximumSize(new Dimension(203, 70));
	connectFailedLab.setPreferredSize(new Dimension(200, 70));
	connectFailedLab.setToolTipText("");
	connectFailedLab.setText("IRIS Not Running");

	timeZoneTxtF.setBackground(Color.black);
	timeZoneTxtF.setFont(new Font("SansSerif", Font.BOLD, 10));
	timeZoneTxtF.setForeground(Color.white);
	timeZoneTxtF.setMinimumSize(new Dimension(33, 10));
	timeZoneTxtF.setPreferredSize(new Dimension(29, 10));
	timeZoneTxtF.setToolTipText("");
	timeZoneTxtF.setEditable(false);
	timeZoneTxtF.setText("EDST");
	imageLoadStatusPan.setToolTipText("");
	// The same titled border is shared with connectFailedPan, which takes it further up.
	imageLoadStatusPan.setBorder(titledBorder1);
	imageLoadStatusPan.setBackground(UIManager.getColor("EditorPane.selectionBackground"));
	imageLoadStatusPan.setBounds(new Rectangle(147, 341, 241, 79));
	imageLoadStatusPan.setLayout(gridBagLayout7);
	pleaseWaitLab.setBackground(Color.red);
	pleaseWaitLab.setFont(new Font("SansSerif", Font.BOLD, 20));
	pleaseWaitLab.setForeground(Color.black);
	pleaseWaitLab.setMaximumSize(new Dimension(203, 70));
	pleaseWaitLab.setMinimumSize(new Dimension(160, 26));
	pleaseWaitLab.setPreferredSize(new Dimension(210, 70));
	pleaseWaitLab.setToolTipText("");
	pleaseWaitLab.setText("Please Wait...");
	imageLoadStatusLab.setFont(new Font("SansSerif", Font.BOLD, 20));
	imageLoadStatusLab.setForeground(new Color(0, 150, 70));
	imageLoadStatusLab.setToolTipText("");
	// Placeholder text; the status thread writes the real percentage before it makes this panel
	// visible.
	imageLoadStatusLab.setText("10%");

	// **** Group UI components here ************
	animatePan.add(playRvsPB, null);
	animatePan.add(playFwdPB, null);
	animatePan.add(stopPB, null);
	animatePan.add(stepRvsPB, null);
	animatePan.add(stepFwdPB, null);
	animatePan.add(togglePB, null);

	// controlPan grid: column 0 holds the site, product and time buttons in rows 0 to 2 with the
	// time zone under them in row 3, column 1 holds the site text and the product info block
	// spanning rows 1 to 3, and rows 4 to 7 span both columns.
	controlPan.add(timeZoneTxtF, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(4, 5, 0, 0), 0, 0));
	// The filler carries the only non-zero weights in controlPan, so it takes all spare height and
	// keeps the rows above packed at the top.
	controlPan.add(controlFillerPan, new GridBagConstraints(1, 8, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        getContentPane().add(topPan, null);
	

        topPan.add(toolPan, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
	
	colorScalePan.add(colorScalePB, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(5, 0, 0, 5), 0, 0));
	colorScalePan.add(colorScaleVertText, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
		       ,GridBagConstraints.EAST, GridBagConstraints.VERTICAL, new Insets(5, 0, 5, 5), 0, 0));
	controlPan.add(prodInfoPan, new GridBagConstraints(1, 1, 1, 3, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));

	controlPan.add(colorScalePan, new GridBagConstraints(0, 7, 2, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 7));
      

	menuBarPan.add(adminMB, null);
	menuBarPan.add(viewMB, null);
	toolPan.add(menuBarPan, null);
	toolPan.add(optionsPan, null);

	optionsPan.add(showControlPB, null);
	optionsPan.add(showCursorPB, null);
	optionsPan.add(showAnimationPB, null);
	optionsPan.add(showTrackPB, null);

	optionsPan.add(showCrossSectPB, null);
	optionsPan.add(showForecastPB, null);
	optionsPan.add(showDisplayOptPB, null);
	optionsPan.add(showOptionsPB, null);

	toolPan.add(delayTxtF, null);
	// The image scroll pane carries topPan's only weight, so it takes whatever space the tool bar
	// and the control panel leave.
	topPan.add(imagePan, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
	// imageDA is the scroll pane's view, so making it larger than the viewport, as zoom does,
	// brings the scroll bars into use.
	imagePan.getViewport().add(imageDA, null);

	// The control panel sits to the right of the tool bar and the image panel
	topPan.add(controlPan, new GridBagConstraints(1, 0, 1, 2, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, new Insets(5, 0, 5, 5), 0, 0));

	prodInfoPan.add(prodTypeTxtF, null);
	prodInfoPan.add(prodNameTxtF, null);
	prodInfoPan.add(taskNameTxtF, null);
	prodInfoPan.add(info1TxtF, null);
	prodInfoPan.add(info2TxtF, null);

	controlPan.add(siteTxtF, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
	controlPan.add(sitePB, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
	controlPan.add(productPB, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
	controlPan.add(timePB, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
	
	controlPan.add(timeSlider, new GridBagConstraints(0, 4, 2, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
	
	controlPan.add(timeDatePan, new GridBagConstraints(0, 5, 2, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
	timeDatePan.add(timeTxtF, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
	timeDatePan.add(dateTxtF, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
	controlPan.add(animatePan, new GridBagConstraints(0, 6, 2, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
	controlPan.setBorder(BorderFactory.createRaisedBevelBorder());

	sitePB.setBorder(BorderFactory.createRaisedBevelBorder());
	sitePB.addActionListener(new WebLookWin_sitePB_actionAdapter(this));
	productPB.addActionListener(new WebLookWin_productPB_actionAdapter(this));
	productPB.setBorder(BorderFactory.createRaisedBevelBorder());
	productPB.setToolTipText("");
	timePB.setBorder(BorderFactory.createRaisedBevelBorder());
	timePB.addActionListener(new WebLookWin_timePB_actionAdapter(this));
	stepRvsPB.setBorder(BorderFactory.createRaisedBevelBorder());
	stepRvsPB.setToolTipText("");
	stepRvsPB.addActionListener(new WebLookWin_stepRvsPB_actionAdapter(this));
	stepFwdPB.setBorder(BorderFactory.createRaisedBevelBorder());
	stepFwdPB.addActionListener(new WebLookWin_stepFwdPB_actionAdapter(this));
	// With both bars shown at all times the viewport keeps the same size when zoom makes imageDA
	// larger or smaller.
	imagePan.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
	imagePan.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
	imagePan.setPreferredSize(new Dimension(500, 500));
	adminMB.add(adminMenu);
	adminMenu.add(adminSetPrivgMenu);
	adminMenu.add(adminImagesMenu);
	adminMenu.add(adminSetLogLevelMenu);
	adminMenu.addSeparator();
	adminMenu.add(adminLogOut);

	adminSetPrivgMenu.add(adminSetPrivgObsvrRB);
	adminSetPrivgMenu.add(adminSetPrivgOperRB);
	// Observer is preselected, and the group keeps the two privilege items mutually exclusive.
	adminSetPrivgObsvrRB.setSelected(true);

	ButtonGroup adminSetPrivgGroup = new ButtonGroup();
	adminSetPrivgGroup.add(adminSetPrivgObsvrRB);
	adminSetPrivgGroup.add(adminSetPrivgOperRB);
	viewMB.add(viewMenu);
	viewMenu.add(viewZoom1MI);
	viewMenu.add(viewZoom2MI);
	viewMenu.add(viewZoom3MI);
	viewMenu.add(viewZoom4MI);
	viewMenu.addSeparator();
	viewMenu.add(viewMedium480MI);
	viewMenu.add(viewMedium640MI);
	viewMenu.add(viewLarge720MI);
	viewMenu.add(viewLarge880MI);
	viewMenu.add(viewXlarge940MI);
	viewMenu.add(viewXlarge1100MI);
	adminImagesMenu.add(adminImagesIRISMI);
	adminImagesMenu.add(adminImagesFirstMI);
	adminImagesMenu.add(adminImagesSecondMI);

	ButtonGroup logLevelGroup = new ButtonGroup();
	logLevelGroup.add(adminSetLogNoneRB);
	logLevelGroup.add(adminSetLogLowRB);
	logLevelGroup.add(adminSetLogHighRB);
	loginPan.add(passwordLab,     new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
	loginPan.add(userLab,     new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
	loginPan.add(userTxtF,     new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));
	loginPan.add(passwordPassF,     new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));
	loginPan.add(loginPromptLab,     new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));
	loginPan.add(loginOkPB,      new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 5, 0), 0, 0));
	// The status, connect-failed and login overlays are children of imageDA, so their positions
	// are in image-area coordinates and they move with the view when it is scrolled.
	imageDA.add(imageLoadStatusPan, null);
	imageLoadStatusPan.add(pleaseWaitLab,     new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(5, 5, 5, 0), 0, 0));
	imageLoadStatusPan.add(imageLoadStatusLab,     new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.EAST, GridBagConstraints.VERTICAL, new Insets(5, 5, 5, 5), 0, 0));
	imageDA.add(connectFailedPan, null);
	connectFailedPan.add(connectFailedLab,                           new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                                ,GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(10, 10, 10, 10), 14, 0));
	imageDA.add(loginPan, null);

	adminSetLogLevelMenu.add(adminSetLogNoneRB);
	adminSetLogLevelMenu.add(adminSetLogLowRB);
	adminSetLogLevelMenu.add(adminSetLogHighRB);
    }
    

    /** Automatic Initialization Method */
    private void myInit() {

	// Figure out the IP and name of the local host
	String hostName = "";
        try {
            // getLocalHost fills localHostAddr, which attemptLogin sends as Host; on failure
            // localHostAddr keeps its earlier static value, null on a first run, and hostName
            // stays empty.
            InetAddress address = InetAddress.getLocalHost ();
            localHostAddr = address.getHostAddress();
	    hostName = address.getHostName();
        } catch (UnknownHostException ex) {
            System.err.println ("Host not found: " + ex);
        }

	URL codeBase;
	codeBase = getCodeBase();
	
	String aCodeBase = codeBase.getHost();
	// Without a usable code base host, fall back to the local host name
	if ((aCodeBase.equals("")) || (aCodeBase.equals("home")))
	{ 
	    aCodeBase = hostName;
	    // In this branch the images path is built from the host name alone, whereas the normal
	    // branch keeps the code base's full path and just adds images/.
	    imagesURLStr = "http:/" + "/" + aCodeBase + "/weblook/irisapplets/images/";
	}
	else 
	{
	    imagesURLStr =  codeBase.toString() + "images/";
	}

	// The servlet path is built from aCodeBase in both branches, so only the host part of the code
	// base affects where requests go.
	servletURLStr = "http:/" + "/" + aCodeBase + "/irisservlets/servlet/WebLookWinServlet";

	// Get size of the control panel for dynamic width calculations
	controlPanWid =(int)controlPan.getPreferredSize().getWidth() + 5;
	// topPan and the applet are given the same size, since the content pane's null layout never
	// sizes topPan on its own.
	topPan.setSize(imagePanWid + controlPanWid + winOffsetWid, imagePanHgt + winOffsetHgt);
	setSize(imagePanWid + controlPanWid + winOffsetWid, imagePanHgt + winOffsetHgt);
	// validate lays the tree out again so the new sizes take effect before any overlay is shown.
	validate();

	// disable the buttons until logged in
	webLookWinSetSensitive(false);
	loginPan.setVisible(false);
	connectFailedPan.setVisible(false);

	// place connectFailedPan and imageLoadStatusPan
	// in the image display drawing area.
	connectFailedPan.setLocation(130,200);
	imageLoadStatusPan.setVisible(false);
	imageLoadStatusPan.setLocation(130,200);

	// Either try to connect and log in, or check in and reload the image
	lTryConnect = false;
	lStartServerCheckIn = false;
	// lLoadStartupImage is true on a first run and after Logout; a load thread sets it false, so a
	// later instance in the same JVM skips the connect step and reloads the last selection with
	// its time.
	if (lLoadStartupImage)
	{
	    // the heart beat thread will try to connect
	    lTryConnect = true;
	    // Blank fields and a null image leave the image area empty until the heart beat thread
	    // connects and a login succeeds.
	    clearImageInfo();
	    curImage = null;
	    imageDA.repaint();
	} else { 
	    // Check-in is switched on before the load starts, so the heart beat thread checks in on
	    // its first cycle.
	    lStartServerCheckIn = true;
	    startWinLoadWithTime();
	}

	// Hide the options that are not implemented
	optionsPan.setPreferredSize(new Dimension(35, 30));
	adminSetPrivgMenu.setVisible(false);
	adminImagesMenu.setVisible(false);
	showCursorPB.setVisible(false);
	showAnimationPB.setVisible(false);
	showTrackPB.setVisible(false);
	showCrossSectPB.setVisible(false);
	showForecastPB.setVisible(false);
	showDisplayOptPB.setVisible(false);
	showOptionsPB.setVisible(false);
	delayTxtF.setVisible(false);
	colorScalePB.setVisible(false);
	timeSlider.setVisible(false);

    }

    /** Start the applet */
    public void start() {
        // Both threads run this applet's run method; heartBeatThread is assigned before start is
        // called, so the new thread finds itself equal to the field and enters the heart beat
        // loop.
        heartBeatThread = null;
        heartBeatThread = new Thread(this);
        heartBeatThread.start();

        // The delayed start thread runs once: it pauses a second, focuses the user field and
        // fetches every button icon, so the icon downloads happen outside start.
        delayedStartThread = new Thread(this);
        delayedStartThread.start();
    }

    /** Stop the applet */
    public void stop() {
	// Clearing the flags and the thread fields ends the heart beat and status loops at their next
	// check, which for the heart beat comes after its current sleep of up to 58 seconds;
	// winLoadThread is not cleared, so a running load completes.
	lStartServerCheckIn = false;
	lTryConnect = false;
        heartBeatThread = null;
	delayedStartThread = null;
	imageLoadStatusThread = null;
    }

    /** Destroy the applet */
    public void destroy() {
    }

    /** Get Applet information */
    public String getAppletInfo() {
	return "Applet Information";
    }

    /** Get parameter info */
    public String[][] getParameterInfo() {
	return null;
    }

    public void run()
    {


	// One try covers every branch, so an exception in any thread prints its trace and ends that
	// thread; only the load thread then gets its request controls back.
	try {
	    
	    // The heart beat loop runs until heartBeatThread is reassigned; a new start replaces the
	    // field, so an older heart beat thread ends after its current sleep.
	    if (Thread.currentThread() == heartBeatThread)
	    { 	
		// Periodically check in with the server, or retry the connection
		while (Thread.currentThread() == heartBeatThread) 
		{
		    if (lStartServerCheckIn)
		    {
			// Check-in sends the client ID each cycle; a true result needs no action beyond the
			// log line.
			String urlString = servletURLStr + "?ipText|localhost|30735|SITE_CHECKIN|" + "Client=" + clientID;
			if (serverRqst.rqstStringFromServer(urlString))
			{    
			    System.out.println("Check In Thread");
			} else {
			    
			    // Failures are handled in this order: a lost connection logs out quietly, an
			    // invalid client logs out and says so, and any other error only shows the server's
			    // error text while check-in stays on.
			    if (serverRqst.getConnectFailed())
			    {
				Logout();
			    } else if (serverRqst.getInvalidClient())
			    {
				Logout();
				errorDiag.popup("Logout", "You Were Logged Out.");
			    } else { 
				errorDiag.popup(serverRqst.getRqstErrorString(), serverRqst.getRqstErrorString());
			    }		 
			}
		    }   else if (lTryConnect)
		    {
			// Each cycle repeats the pre-login request until an answer comes;
			// attemptConnectCheckPassProtect clears lTryConnect on any reply and keeps it set only
			// when the connection fails.
			attemptConnectCheckPassProtect();
		    } 
		    System.out.println("Heart Beat Thread");
		    
		    // The sleep comes after the work, so the first check-in or connect attempt happens as
		    // soon as the thread starts.
		    Thread.sleep(HEART_BEAT_TIME);
		}  
	    }
	    
	    if (Thread.currentThread() == delayedStartThread)
	    {
		Thread.sleep(1000);
		userTxtF.requestFocus();
		// loadImageIcons fetches each icon in turn; a failed fetch leaves that button without an
		// icon and moves on to the next.
		loadImageIcons();
	    } else if (Thread.currentThread() == loopThread)
	    { 
		// nothing to do for the loop thread
	    } else if (Thread.currentThread() == imageLoadStatusThread)
	    { 
		float percent;
		int iPercent;
		String percentText;
		while (Thread.currentThread() == imageLoadStatusThread)
		{
		    
		    // update the load status once a second
		    Thread.sleep(1000);
		    if (winLoadThread != null)
		    {
			percent = (serverRqst.getRqstImageTotalSize());
			// Progress as a percentage: with a total of 200000 and 50000 loaded, 50000 / 200000.0
			// × 100 gives 25 and the label shows 25%. A zero total yields NaN when nothing is
			// loaded, which casts to 0, or Infinity otherwise, which casts to Integer.MAX_VALUE
			// and counts as finished.
			iPercent = (int)((serverRqst.getRqstImageCurSize()/percent) * 100.0);
			// Below 2 percent the overlay stays hidden, so a load that goes from under 2 percent
			// to done within one poll never shows it; 100 or more takes the finished branch.
			if (iPercent >= 0 && iPercent < 2)
			{
			    // less then 2 % load, ignore
			} else if (iPercent >= 2 && iPercent < 100)
			{
			    percentText = String.valueOf(iPercent) + "%";
			    imageLoadStatusLab.setText(percentText);
			    imageLoadStatusPan.setVisible(true);
			    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			} else {
			    
			    // finished
			    imageLoadStatusThread = null;
			    imageLoadStatusPan.setVisible(false);
			    setCursor(Cursor.getDefaultCursor());
			}
		    } else {
			// With no load running the status thread ends itself, so a status thread started when
			// winLoadThread is null stops within a second.
			imageLoadStatusThread = null;
			imageLoadStatusPan.setVisible(false);
			setCursor(Cursor.getDefaultCursor());
		    }
		}
		if (winLoadThread == null)
		{
		    imageLoadStatusThread = null;
		    imageLoadStatusPan.setVisible(false);
		    setCursor(Cursor.getDefaultCursor());
		}
	    } else if (Thread.currentThread() == winLoadThread) 
	    { 
		// Fetch one image from the server
		String rqstString;
		// While the request controls are off, nothing that starts a load can be pressed, and
		// imageDA_keyPressed checks stepFwdPB, so the arrow keys are blocked too; the admin menu
		// and the control toggle stay usable.
		serverRqstIconsSetSensitive( false );
		// Clearing the startup flag marks that an image has been requested, which sends any later
		// instance in the same JVM down the check-in path of myInit.
		lLoadStartupImage = false;
		String urlTxt;
		// All four requests share the same prefix and the Client, PName, PType, Site, Width and
		// Height fields; they differ in the command, WIN_LOAD, WIN_PREVIOUS or WIN_NEXT, and in
		// whether Time and TimeOffset are sent.
		switch (winLoadType)
		{
		default:
		case WIN_LOAD_WITHOUT_TIME:
		    urlTxt = servletURLStr + 
					"?ipImage" + "|" +
					"localhost" + "|" +
					"30735" + "|" +
					"WIN_LOAD" + "|" +
					"Client=" + clientID + "," +
					"PName=" + sPName + "," + 
					"PType=" + sPType + "," +
					"Site=" + sSite + "," + 
					"Width=" + imagePanWid + "," + 
					"Height=" + imagePanHgt;
		    break;
		case WIN_LOAD_WITH_TIME:
		    urlTxt = servletURLStr + 
					"?ipImage" + "|" +
					"localhost" + "|" +
					"30735" + "|" +
					"WIN_LOAD" + "|" +
					"Client=" + clientID + "," +
					"PName=" + sPName + "," + 
					"PType=" + sPType + "," +
					"Site=" + sSite + "," + 
					"Time=" + sTime + "," + 
					"TimeOffset=" + sTimeOffset + "," + 
					"Width=" + imagePanWid + "," + 
					"Height=" + imagePanHgt;
		    break;
		case WIN_LOAD_PREV:
		    urlTxt = servletURLStr + 
					"?ipImage" + "|" +
					"localhost" + "|" +
					"30735" + "|" +
					"WIN_PREVIOUS" + "|" +
					"Client=" + clientID + "," +
					"PName=" + sPName + "," + 
					"PType=" + sPType + "," +
					"Site=" + sSite + "," + 
					"Time=" + sTime + "," + 
					"TimeOffset=" + sTimeOffset + "," + 
					"Width=" + imagePanWid + "," + 
					"Height=" + imagePanHgt;
		    break;
		case WIN_LOAD_NEXT:
 		    urlTxt = servletURLStr + 
					"?ipImage" + "|" +
					"localhost" + "|" +
					"30735" + "|" +
					"WIN_NEXT" + "|" +
					"Client=" + clientID + "," +
					"PName=" + sPName + "," + 
					"PType=" + sPType + "," +
					"Site=" + sSite + "," + 
					"Time=" + sTime + "," + 
					"TimeOffset=" + sTimeOffset + "," +
					"Width=" + imagePanWid + "," + 
					"Height=" + imagePanHgt;
		    break;
		}
		// The request also receives this applet; on true the image and the reply text are read
		// from serverRqst's getters straight after.
		if (serverRqst.rqstImageFromServer(urlTxt, this))
		{          
		    // Controls still disabled here means this is the first image since myInit or Logout,
		    // so every control is enabled once; later loads only need the request controls back at
		    // the end.
		    if (showControlPB.isEnabled() == false)
		    { 
			webLookWinSetSensitive(true);
		    }
		    // Moving curImage into prevImage before replacing it is what gives the toggle button
		    // an image to swap back to.
		    prevImage = curImage;
		    curImage = serverRqst.getRqstImage();
		    imageDA.repaint();
		    // keep the old image info, then read the new one from the reply
		    LoadClass llc = new LoadClass();
		    // The current info is copied into prevImageInfo before the reply is parsed into
		    // curImageInfo, so the info pair stays in step with the curImage and prevImage pair.
		    llc.fromClass(curImageInfo, prevImageInfo);
		    llc.fromNameValuePair(serverRqst.getRqstString(), curImageInfo);
		    // Updating the fields also rewrites sTime and sTimeOffset, so the next previous or
		    // next step starts from this image.
		    updateImageInfoFields(curImageInfo);
		    serverRqstIconsSetSensitive( true );
		} else {                  
		    if (serverRqst.getConnectFailed())
		    {
			Logout();
		    } else if (serverRqst.getInvalidClient())
		    {
			Logout();
			errorDiag.popup("Logout", "You Were Logged Out.");
		    } else { 
			rqstString = serverRqst.getRqstErrorString();
			// Stepping past either end is reported by these exact reply strings and gets only a
			// beep; any other error, or any error on a plain load, opens the error dialog.
			if (winLoadType == WIN_LOAD_NEXT)
			{ 
			    if (rqstString.equals("No next product found"))
			    {
				// Ring the bell
				Toolkit.getDefaultToolkit().beep();
			    } else {
				errorDiag.popup("Image Info", rqstString);
			    }
			}  else if (winLoadType == WIN_LOAD_PREV)
			{
			    if (rqstString.equals("No previous product found"))
			    {
				// Ring the bell
				Toolkit.getDefaultToolkit().beep();
			    } else {
				errorDiag.popup("Image Info", rqstString);
			    }
			}  else { 
			    errorDiag.popup("Image Info", rqstString);
			}  
			// The request controls come back only on this non-logout failure path; on the two
			// logout paths Logout disables every control instead.
			serverRqstIconsSetSensitive( true );
		    }   
		}
		// The load thread clears its own field at the end, which also tells the status thread to
		// stop on its next pass.
		winLoadThread = null;
		setCursor(Cursor.getDefaultCursor());
		imageLoadStatusPan.setVisible(false);
	    } 
	} catch (Exception e)
	{ 
	    e.printStackTrace();
	    // a failed load must not leave the controls disabled
	    if (Thread.currentThread() == winLoadThread)
	    {
		winLoadThread = null;
		serverRqstIconsSetSensitive( true );
	    }
	}
    }
    
    
    /**
     * Asks the servlet whether a login is needed. Any reply stops the connect retries and hides
     * the failure banner; a lost connection keeps lTryConnect set so the heart beat thread tries
     * again 58 seconds later, and any other error stops the retries and shows the error.
     */
    public void attemptConnectCheckPassProtect()
    {
	// check whether the server requires a login
	String urlTxt = servletURLStr + "?ipText|localhost|30735|SITE_PRELOGIN|" + 
	    "Client=" + clientID ;
	// On true the reply text is read from serverRqst; on false getConnectFailed separates an
	// unreachable server from an error reply.
	if (serverRqst.rqstStringFromServer(urlTxt))
	{   
	    lTryConnect = false;
	    connectFailedPan.setVisible( false );
	    String rqstString = serverRqst.getRqstString();
	    if (rqstString != null)
	    {
		// Only the text after the first '=' is checked: LoginRequired=1 shows the login panel,
		// while any other value, such as LoginRequired=0, logs in at once with anonymous for both
		// name and password.
		if (rqstString.startsWith("LoginRequired="))
		{
		    int idx;
		    idx = rqstString.indexOf('=');
		    String loginRequired = rqstString.substring(idx+1);
		    if (loginRequired.equals("1"))
			loginPan.setVisible( true );
		    else
			attemptLogin("anonymous", "anonymous");
		} else {
		    errorDiag.popup("Error", "Expected LoginRequired= : " + rqstString);
		}
		
	    } else {
		errorDiag.popup("Error", "String is null. Expected: LoginRequired=");
	    }
	} else { 
	    if (serverRqst.getConnectFailed())
	    {
		lTryConnect = true;
		connectFailedPan.setVisible( true );
		System.out.println("CONNECTION FAILED");
	    } else { 
		lTryConnect = false;
		connectFailedPan.setVisible( false );
		errorDiag.popup(serverRqst.getRqstErrorString(), serverRqst.getRqstErrorString());
	    }
	}


    }  

    // Check for valid usename password
    public void attemptLogin(String usernameStr, String passwordStr)
    {
	// Name and password are URL-encoded in UTF-8, so a comma becomes %2C, a pipe %7C and a space
	// +, and none of them can be read as separators of this request.
	String urlTxt = servletURLStr + "?ipText|localhost|30735|SITE_LOGIN|" +
	    "Host=" + localHostAddr + "," +
	    "Username=" + URLEncoder.encode(usernameStr, StandardCharsets.UTF_8) + "," + 
	    "Password=" + URLEncoder.encode(passwordStr, StandardCharsets.UTF_8); 
	if (serverRqst.rqstStringFromServer(urlTxt))
	{          
	    String rqstString = serverRqst.getRqstString();
	    
	    if (rqstString != null)
	    { 
		// A good reply is Client= followed by the ID, so Client=42 sets clientID to 42; check-in
		// is then switched on, but only the admin menu and the site and product buttons are
		// enabled, the rest waiting for the first image load.
		if (rqstString.startsWith("Client="))
		{
		    int idx;
		    idx = rqstString.indexOf('=');
		    clientID = rqstString.substring(idx+1);
		    loginPan.setVisible( false );
		    adminMenu.setEnabled( true );
		    sitePB.setEnabled( true );
		    productPB.setEnabled( true );
		    lStartServerCheckIn = true;
		    
		    // The startup picture is a fixed file under the images URL, fetched as a file rather
		    // than through the servlet; a failure shows an error but does not undo the login.
		    String imageURLStr = imagesURLStr + "iris480" + ".gif"; 
		    if (serverRqst.rqstImageFromFile(imageURLStr))
		    {
			curImage = serverRqst.getRqstImage();
			imageDA.repaint();

		    } else {
			errorDiag.popup(serverRqst.getRqstErrorString(), "Bad Image");
		    }

		} else {
		    errorDiag.popup("Error", "Expected Client= : " + rqstString);
		}
		
	    } else {
		errorDiag.popup("Error", "String is null. Expected: Client=");
	    }
	} else { 
	    // A lost connection logs out, which starts the connect cycle again; otherwise the reply
	    // text separates a full client table from a rejected login, and a null reply counts as a
	    // rejected login.
	    if (serverRqst.getConnectFailed())
	    {
		Logout();
	    } else {
		String rqstString = serverRqst.getRqstString();
		if (rqstString != null)
		{
		    if (rqstString.startsWith("Client Table Full"))
		    {
			errorDiag.popup("Error", "IRIS Web Server Temporarily Unavailable");
		    } else { 
			errorDiag.popup("Error", "Login Incorrect, please check your user name and password");
		    }
		} else {
		    errorDiag.popup("Error", "Login Incorrect, please check your user name and password");
		}
		
	    }
	    
	}
    }  
    
    /**
     * Resets the session to what a first start has: both heart beat flags off, startup flag on,
     * product and time UNKNOWN, login fields blank, controls disabled, info fields empty and no
     * image. It then repeats the pre-login check at once, which shows the login panel, logs in
     * anonymously, or sets lTryConnect so the heart beat thread keeps trying.
     */
    public void Logout()
    {
	lTryConnect = false;
	lStartServerCheckIn = false;
	// Setting the startup flag back sends a later instance in the same JVM through the connect and
	// login path again.
	lLoadStartupImage = true;
	imageLoadStatusThread = null;
	winLoadThread = null;
	sPType = "UNKNOWN";
	sPName = "UNKNOWN";
	sTime = "UNKNOWN";
	sTimeOffset = "UNKNOWN";
	userTxtF.setText("");
	passwordPassF.setText("");
	webLookWinSetSensitive(false);
	loginPan.setVisible(false);
	imageLoadStatusPan.setVisible(false);
	setCursor(Cursor.getDefaultCursor());
	clearImageInfo();
	curImage = null;
	imageDA.repaint();
	attemptConnectCheckPassProtect();
	userTxtF.requestFocus();	
    }
 
    public void startWinLoadWithoutTime()
    {
        // The type is written before the thread starts, so run reads the right request kind; each
        // of the four start methods replaces winLoadThread with its new thread.
        winLoadType = WIN_LOAD_WITHOUT_TIME;
	winLoadThread = new Thread(this);
        winLoadThread.start();
    }

    public void startWinLoadWithTime()
    {	
        winLoadType = WIN_LOAD_WITH_TIME;
	winLoadThread = new Thread(this);
        winLoadThread.start();
    }

    public void startWinLoadPrev()
    {	
        winLoadType = WIN_LOAD_PREV;
	winLoadThread = new Thread(this);
        winLoadThread.start();
    }


    
    public void startWinLoadNext()
    {
        winLoadType = WIN_LOAD_NEXT;
	winLoadThread = new Thread(this);
        winLoadThread.start();
    }
    
    /**
     * The new thread enters run's status branch and polls serverRqst once a second until the load
     * reaches 100 percent or winLoadThread is null.
     */
    public void startImageLoadStatusThread()
    {
	imageLoadStatusThread = new Thread(this);
	imageLoadStatusThread.start();
    }

    /**
     * Clearing the field ends the status loop at its next check; the cursor and panel are reset
     * here at once rather than on that check.
     */
    public void stopImageLoadStatusThread()
    {
	setCursor(Cursor.getDefaultCursor());
	imageLoadStatusPan.setVisible(false);
	imageLoadStatusThread = null;
    }

    /**
     * Enables or disables every user control together; myInit and Logout pass false, and the first
     * successful image load after them passes true.
     */
    public void webLookWinSetSensitive( boolean aBooleanValue )
    {
	adminMenu.setEnabled( aBooleanValue );
	viewMenu.setEnabled( aBooleanValue );
	showControlPB.setEnabled( aBooleanValue );
	showCursorPB.setEnabled( aBooleanValue );
	showAnimationPB.setEnabled( aBooleanValue );
	showTrackPB.setEnabled( aBooleanValue );
	showCrossSectPB.setEnabled( aBooleanValue );
	showForecastPB.setEnabled( aBooleanValue );
	showDisplayOptPB.setEnabled( aBooleanValue );
	showOptionsPB.setEnabled( aBooleanValue );
	
	sitePB.setEnabled( aBooleanValue );
	productPB.setEnabled( aBooleanValue );
	timePB.setEnabled( aBooleanValue );
	timeSlider.setEnabled( aBooleanValue );

	playRvsPB.setEnabled( aBooleanValue );
	playFwdPB.setEnabled( aBooleanValue );
	stopPB.setEnabled( aBooleanValue );
	stepRvsPB.setEnabled( aBooleanValue );
	stepFwdPB.setEnabled( aBooleanValue );
	togglePB.setEnabled( aBooleanValue );
	colorScalePB.setEnabled( aBooleanValue );
    }

    // Same as webLookWinSetSensitive, but leaves the admin menu and control toggle alone
    public void serverRqstIconsSetSensitive( boolean aBooleanValue )
    {
	viewMenu.setEnabled( aBooleanValue );
	showCursorPB.setEnabled( aBooleanValue );
	showAnimationPB.setEnabled( aBooleanValue );
	showTrackPB.setEnabled( aBooleanValue );
	showCrossSectPB.setEnabled( aBooleanValue );
	showForecastPB.setEnabled( aBooleanValue );
	showDisplayOptPB.setEnabled( aBooleanValue );
	showOptionsPB.setEnabled( aBooleanValue );

	sitePB.setEnabled( aBooleanValue );
	productPB.setEnabled( aBooleanValue );
	timePB.setEnabled( aBooleanValue );
	timeSlider.setEnabled( aBooleanValue );

	playRvsPB.setEnabled( aBooleanValue );
	playFwdPB.setEnabled( aBooleanValue );
	stopPB.setEnabled( aBooleanValue );
	stepRvsPB.setEnabled( aBooleanValue );
	stepFwdPB.setEnabled( aBooleanValue );
	togglePB.setEnabled( aBooleanValue );
	colorScalePB.setEnabled( aBooleanValue );
    }
    
    /**
     * Empties every info field and the color scale; the time zone field loses its initial EDST
     * text here as well.
     */
    public void clearImageInfo()
    {
	siteTxtF.setText("");
	prodTypeTxtF.setText("");
	prodNameTxtF.setText("");
	taskNameTxtF.setText("");
	info1TxtF.setText("");
	info2TxtF.setText("");
	timeTxtF.setText("");
	timeZoneTxtF.setText("");
	dateTxtF.setText("");
	colorScalePan.setColorsAndLabels("", "");
	colorScaleVertText.setText("");
    } 

    /**
     * Each icon file is wlw plus the button's role with a .gif suffix under imagesURLStr, and its
     * result is read from serverRqst right after its own request, before the next one starts.
     */
    public void loadImageIcons()
    {
	// All the icons
	String urlStr;
	urlStr = imagesURLStr + "wlwSite" + ".gif"; 
	if (serverRqst.rqstImageIconFromFile(urlStr))
        {    
            sitePB.setIcon(serverRqst.getRqstImageIcon());
        }
	
	urlStr = imagesURLStr + "wlwProduct" + ".gif"; 
	if (serverRqst.rqstImageIconFromFile(urlStr))
        {    
            productPB.setIcon(serverRqst.getRqstImageIcon());
        }
	
	urlStr = imagesURLStr + "wlwTime" + ".gif"; 
	if (serverRqst.rqstImageIconFromFile(urlStr))
        {    
            timePB.setIcon(serverRqst.getRqstImageIcon());
        }

	urlStr = imagesURLStr + "wlwPlayRvs" + ".gif"; 
	if (serverRqst.rqstImageIconFromFile(urlStr))
        {    
            playRvsPB.setIcon(serverRqst.getRqstImageIcon());
        }
	
	urlStr = imagesURLStr + "wlwPlayFwd" + ".gif"; 
	if (serverRqst.rqstImageIconFromFile(urlStr))
        {    
            playFwdPB.setIcon(serverRqst.getRqstImageIcon());
        }

	urlStr = imagesURLStr + "wlwStop" + ".gif"; 
	if (serverRqst.rqstImageIconFromFile(urlStr))
        {    
            stopPB.setIcon(serverRqst.getRqstImageIcon());
        }

	urlStr = imagesURLStr + "wlwStepRvs" + ".gif"; 
	if (serverRqst.rqstImageIconFromFile(urlStr))
        {    
            stepRvsPB.setIcon(serverRqst.getRqstImageIcon());
        }

	urlStr = imagesURLStr + "wlwStepFwd" + ".gif"; 
	if (serverRqst.rqstImageIconFromFile(urlStr))
        {    
            stepFwdPB.setIcon(serverRqst.getRqstImageIcon());
        }

	urlStr = imagesURLStr + "wlwToggle" + ".gif"; 
	if (serverRqst.rqstImageIconFromFile(urlStr))
        {    
            togglePB.setIcon(serverRqst.getRqstImageIcon());
        }

	urlStr = imagesURLStr + "wlwControl" + ".gif"; 
	if (serverRqst.rqstImageIconFromFile(urlStr))
        {    
            showControlPB.setIcon(serverRqst.getRqstImageIcon());
        }

	urlStr = imagesURLStr + "wlwCursor" + ".gif"; 
	if (serverRqst.rqstImageIconFromFile(urlStr))
        {    
            showCursorPB.setIcon(serverRqst.getRqstImageIcon());
        }

	urlStr = imagesURLStr + "wlwTrack" + ".gif"; 
	if (serverRqst.rqstImageIconFromFile(urlStr))
        {    
            showTrackPB.setIcon(serverRqst.getRqstImageIcon());
        }

	urlStr = imagesURLStr + "wlwAnimation" + ".gif"; 
	if (serverRqst.rqstImageIconFromFile(urlStr))
        {    
            showAnimationPB.setIcon(serverRqst.getRqstImageIcon());
        }

	urlStr = imagesURLStr + "wlwForecast" + ".gif"; 
	if (serverRqst.rqstImageIconFromFile(urlStr))
        {    
            showForecastPB.setIcon(serverRqst.getRqstImageIcon());
        }

	urlStr = imagesURLStr + "wlwCrossSect" + ".gif"; 
	if (serverRqst.rqstImageIconFromFile(urlStr))
        {    
            showCrossSectPB.setIcon(serverRqst.getRqstImageIcon());
        }

	urlStr = imagesURLStr + "wlwDisplayOpt" + ".gif"; 
	if (serverRqst.rqstImageIconFromFile(urlStr))
        {    
            showDisplayOptPB.setIcon(serverRqst.getRqstImageIcon());
        }

	urlStr = imagesURLStr + "wlwOptions" + ".gif"; 
	if (serverRqst.rqstImageIconFromFile(urlStr))
        {    
            showOptionsPB.setIcon(serverRqst.getRqstImageIcon());
        }

	urlStr = imagesURLStr + "wlwColor" + ".gif"; 
	if (serverRqst.rqstImageIconFromFile(urlStr))
        {    
            colorScalePB.setIcon(serverRqst.getRqstImageIcon());
        }
    }

    /**
     * Fills the display from one ImageInfo and also rewrites sTime and sTimeOffset, so toggling to
     * the previous image also moves the time that the next step or reload starts from.
     */
    public void updateImageInfoFields(ImageInfo anImageInfo)
    {
	String timeTxt;

	siteTxtF.setText(sSite + "/" + anImageInfo.SiteName3); 
	Utils utils = new Utils();
	// Utils picks numbered parts out of PsiText: parts 1, 2, 3, 5 and 6 fill the type, name, task
	// and two info lines, and part 4 is not shown.
	prodTypeTxtF.setText(utils.getPsiText(anImageInfo.PsiText,1));
	prodNameTxtF.setText(utils.getPsiText(anImageInfo.PsiText,2));
	taskNameTxtF.setText(utils.getPsiText(anImageInfo.PsiText,3));
	info1TxtF.setText(utils.getPsiText(anImageInfo.PsiText,5));
	info2TxtF.setText(utils.getPsiText(anImageInfo.PsiText,6));
	timeTxt = utils.getTimeHHMMSS(anImageInfo.IngTime);
	
	timeZoneTxtF.setText(anImageInfo.TZName);
	// UTC times get a Z suffix, so 14:05:09 is shown as 14:05:09 Z; a zone name of +00 is treated
	// the same way.
	if ((anImageInfo.TZName.equals("UTC")) || (anImageInfo.TZName.equals("+00")))
	    timeTxt += " Z";
	timeTxtF.setText(timeTxt);

	dateTxtF.setText(utils.getDateDDMMMYYYY(anImageInfo.IngTime));
	// The request time is formatted with Locale.US, so any month names in it stay in English
	// whatever the default locale is.
	sTime = utils.getDateTimeHHMMSS_DD_MMM_YYYY(anImageInfo.IngTime, Locale.US);
	sTimeOffset = anImageInfo.TimeOffset;
	colorScalePan.setColorsAndLabels(anImageInfo.Colors, anImageInfo.ColorLabels );

	String aString;
	// Caption for the color scale: empty when there is no data name, the name alone when there are
	// no units, otherwise for example Rain in mm/h.
	if (anImageInfo.DataName15.equals(""))
	    aString = "";
	else 
	    if ( anImageInfo.DataUnits.equals(""))
		aString = anImageInfo.DataName15;
	    else
		aString =anImageInfo.DataName15 + " in "+  anImageInfo.DataUnits;

	colorScaleVertText.setText(aString);
    }    
    
    // Additional functions
    void adminImagesMI_actionPerformed(ActionEvent e) {
	String urlStr = imagesURLStr + e.getActionCommand() + ".gif"; 
	// The image comes from a plain file under the images path, not from the servlet, and
	// curImageInfo and the info fields are left as they were.
	if (serverRqst.rqstImageFromFile(urlStr))
        {    
            curImage = serverRqst.getRqstImage();
	    imageDA.repaint();
        } else {
	    errorDiag.popup("Image Info", serverRqst.getRqstErrorString());
        }

    }

    void adminSetLogLevelRB_actionPerformed(ActionEvent e) {
	String log_level = e.getActionCommand();
	// The chosen command is sent as the log level under the current client ID; success needs no
	// action, and failures are handled the same way as a failed check-in.
	String urlStr = servletURLStr + "?ipText|localhost|30735|SITE_LOG|" + 
	    "Client=" + clientID + "," +
	    "Level=" +  e.getActionCommand(); 

        if(serverRqst.rqstStringFromServer(urlStr) == false)
        {
	    if (serverRqst.getConnectFailed())
	    {
		Logout(); 
	    }  else if (serverRqst.getInvalidClient())
	    {
		Logout();
		errorDiag.popup("Logout", "You Were Logged Out.");
	    } else { 
		errorDiag.popup(serverRqst.getRqstErrorString(), serverRqst.getRqstErrorString());
	    }
	}
    }

    /**
     * Sends a pre-login request for this client before resetting locally; Logout runs whether that
     * request succeeds or not.
     */
    void adminLogOut_actionPerformed(ActionEvent e) {
	String urlTxt = servletURLStr + "?ipText|localhost|30735|SITE_PRELOGIN|" + 
	    "Client=" + clientID ;

	if (serverRqst.rqstStringFromServer(urlTxt))
	{   
	    // nothing to do on success
	} else {
	    errorDiag.popup(serverRqst.getRqstErrorString(), serverRqst.getRqstString());
	}
	Logout();
	
    }


    /**
     * Scales the drawing area, not the request: with a 480 by 480 image, 2x makes imageDA 960 by
     * 960 and the scroll bars reach the part outside the viewport. No new image is fetched.
     */
    void viewZoomMI_actionPerformed(ActionEvent e) {
	zoomFactor = Integer.parseInt(e.getActionCommand());
	 
	try {
	    imageDA.setPreferredSize(new Dimension(imagePanWid * zoomFactor, imagePanHgt * zoomFactor));
	    imageDA.setSize(imagePanWid * zoomFactor, imagePanHgt * zoomFactor);
	    imageDA.repaint();
	} catch (Throwable ex){ 
	    System.out.println("Zoom ");
	    ex.printStackTrace(System.out);
	}
    }
    /**
     * Changes the requested image size, reloads the current selection at that size with its time,
     * and resizes topPan and the applet with or without the control panel width.
     */
    void viewSizeMI_actionPerformed(ActionEvent e) {

	errorDiag.popdown();

	StringTokenizer aStringTokenizer = new StringTokenizer(e.getActionCommand(), "x");
	imagePanWid = Integer.parseInt(aStringTokenizer.nextToken());
	imagePanHgt = Integer.parseInt(aStringTokenizer.nextToken());
        // The load starts before the resize, and its request already carries the new size because
        // imagePanWid and imagePanHgt were set just above.
        startWinLoadWithTime();
	if (lControlPanVisible)
	{
	    topPan.setSize(imagePanWid + controlPanWid + winOffsetWid, imagePanHgt + winOffsetHgt);
	    setSize(imagePanWid + controlPanWid + winOffsetWid, imagePanHgt + winOffsetHgt);
	} else {
	    topPan.setSize(imagePanWid + winOffsetWid, imagePanHgt + winOffsetHgt);
	    topPan.setSize(imagePanWid + winOffsetWid, imagePanHgt + winOffsetHgt);
	    setSize(imagePanWid + winOffsetWid, imagePanHgt + winOffsetHgt);
	    topPan.setSize(imagePanWid + winOffsetWid, imagePanHgt + winOffsetHgt);
	}
    }

    /**
     * The dialog opens at the button's screen position; getLocationOnScreen needs the button to be
     * showing, which holds whenever it can be clicked.
     */
    void sitePB_actionPerformed(ActionEvent e) {
	errorDiag.popdown();
	int x = sitePB.getLocationOnScreen().x;
	int y = sitePB.getLocationOnScreen().y;
	siteDiag.setLocation(x, y);
	siteDiag.popup();
    }
    

    void productPB_actionPerformed(ActionEvent e) {
	errorDiag.popdown();
	int x = productPB.getLocationOnScreen().x;
	int y = productPB.getLocationOnScreen().y;
	productDiag.setLocation(x, y);
	productDiag.popup();
    }

    void timePB_actionPerformed(ActionEvent e) {
	errorDiag.popdown();
	int x = timePB.getLocationOnScreen().x;
	int y = timePB.getLocationOnScreen().y;
	timeDiag.setLocation(x, y);
	timeDiag.popup();
    }

    void stepRvsPB_actionPerformed(ActionEvent e) {
	// Closing any open error dialog first keeps an earlier message from staying up over the result
	// of this step.
	errorDiag.popdown();
	startWinLoadPrev();
    }

    void stepFwdPB_actionPerformed(ActionEvent e) {
	errorDiag.popdown();
	startWinLoadNext();
    }

    void playRvsPB_actionPerformed(ActionEvent e) {
	errorDiag.popdown();
	startWinLoadPrev();
    }

    void playFwdPB_actionPerformed(ActionEvent e) {
	startWinLoadNext();
	errorDiag.popdown();
    }

    void stopPB_actionPerformed(ActionEvent e) {
	errorDiag.popdown();
	loopThread = null;
    }

    /**
     * Swaps the images and their info through a temporary ImageInfo, copying current to temp,
     * previous to current, then temp to previous; doing the second copy first would lose the
     * current info.
     */
    void togglePB_actionPerformed(ActionEvent e) {
	errorDiag.popdown();
	// An empty IngTime on either side means one of the pair has not been loaded yet, so nothing is
	// swapped.
	if ((curImageInfo.IngTime.equals("")) || (prevImageInfo.IngTime.equals("")))
	{
	    // nothing to toggle yet
	} else { 
	    // swap the current and previous image and their info
	    Image tempImage = curImage;
	    curImage = prevImage;
	    prevImage = tempImage;
	    ImageInfo tempImageInfo = new ImageInfo();
	    LoadClass llc = new LoadClass();
	    
	    llc.fromClass(curImageInfo, tempImageInfo);
	    llc.fromClass(prevImageInfo, curImageInfo);
	    llc.fromClass(tempImageInfo, prevImageInfo);
	    imageDA.repaint();
	    updateImageInfoFields(curImageInfo);
	}
    }

    /**
     * The flag also decides how viewSizeMI_actionPerformed sizes the window later; with the
     * control panel hidden, a 480 by 480 image gives a 510 by 550 applet.
     */
    void showControlPB_actionPerformed(ActionEvent e) {
	errorDiag.popdown();
	// Toggle the visibilty 
	lControlPanVisible = !lControlPanVisible;
	controlPan.setVisible(lControlPanVisible);
	if (lControlPanVisible)
	{
	    topPan.setSize(imagePanWid + controlPanWid + winOffsetWid, imagePanHgt + winOffsetHgt);
	    setSize(imagePanWid + controlPanWid + winOffsetWid, imagePanHgt + winOffsetHgt);
	} else {
	    topPan.setSize(imagePanWid + winOffsetWid, imagePanHgt + winOffsetHgt);
	    setSize(imagePanWid + winOffsetWid, imagePanHgt + winOffsetHgt);
	}
    }

    void showCursorPB_actionPerformed(ActionEvent e) {
	errorDiag.popup("", "Option not yet implemented");
	return;
    }

    void showTrackPB_actionPerformed(ActionEvent e) {
	errorDiag.popup("", "Option not yet implemented");
	return;
    }

    void showAnimationPB_actionPerformed(ActionEvent e) {
	errorDiag.popup("", "Option not yet implemented");
	return;
    }
    
    void showForecastPB_actionPerformed(ActionEvent e) {
	errorDiag.popup("", "Option not yet implemented");
	return;
    }

    void showCrossSectPB_actionPerformed(ActionEvent e) {
	errorDiag.popup("", "Option not yet implemented");
	return;
    }

    void showDisplayOptPB_actionPerformed(ActionEvent e) {
	errorDiag.popup("", "Option not yet implemented");
	return;
    }

    void showOptionsPB_actionPerformed(ActionEvent e) {
	errorDiag.popup("", "Option not yet implemented");
	return;
    }
    
    void colorScalePB_actionPerformed(ActionEvent e) {
	errorDiag.popup("", "Option not yet implemented");
	return;
    }

    void delayTxtF_actionPerformed(ActionEvent e) {
	// A non-numeric entry makes parseInt throw NumberFormatException out of this handler and
	// leaves idelay unchanged.
	idelay = Integer.parseInt(delayTxtF.getText());
    }

    void userTxtF_actionPerformed(ActionEvent e) {
	passwordPassF.requestFocus();
    }

    /**
     * Enter in the password field submits as if Submit were pressed, since
     * loginOkPB_actionPerformed never reads its event, and then focus returns to the user field.
     */
    void passwordPassF_actionPerformed(ActionEvent e) {
	loginOkPB_actionPerformed(null);
	userTxtF.requestFocus();
    }

    void loginOkPB_actionPerformed(ActionEvent e) {
	// getPassword returns a char array, turned into a String here to build the login request.
	attemptLogin(userTxtF.getText(), new String(passwordPassF.getPassword()));
    }
 
    /**
     * Focus goes to imageDA when the pointer enters it, so the arrow keys work without a click,
     * unless the site, product or time dialog is showing.
     */
    void imageDA_mouseEntered(MouseEvent e) {
	if (siteDiag.isShowing() || productDiag.isShowing() || timeDiag.isShowing()) 
	{
	    // a dialog is open; leave the focus there
	} else {
	    imageDA.requestFocus();
	}
    }

    void imageDA_keyPressed(KeyEvent e) {
        // The arrow keys step through the images while stepping is enabled
        if (stepFwdPB.isEnabled())
        {
	    // stepFwdPB is switched by both enabling helpers, so it is enabled only once an image has
	    // loaded and while no load is running; left steps back one image and right steps forward
	    // one.
	    if (e.getKeyCode() == KeyEvent.VK_LEFT)
	    { 
		// Go to the prior image
		startWinLoadPrev();
		
	    } else if  (e.getKeyCode() == KeyEvent.VK_RIGHT)
	    { 
		// Go to the next image
		startWinLoadNext();
	    }
        }
    }
}
