/*
 * Shows a list of sites fetched from the server and lets the user choose one. popup refills the
 * list through getSITESiteList and shows the dialog whatever the outcome of the request. Selecting
 * an entry stores it in WebLookWin.sSite, updates the parent's site text field and closes the
 * dialog; Exit closes it with no change.
 */
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SiteDiag extends JDialog {
  private WebLookWin parent;
  DefaultListModel lItems = new DefaultListModel();
  JPanel sitePan = new JPanel();
  JScrollPane siteListSP = new JScrollPane();
  JButton exitPB = new JButton();
  JList siteList = new JList(lItems);
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  ServerRqst servRqst = new ServerRqst();

  public SiteDiag(Frame frame, String title, boolean modal) {
   super(frame, title, modal);
   try {
    jbInit();
    pack();
   }
   catch(Exception ex) {
    ex.printStackTrace();
   }
  }

  public SiteDiag() {
   this(null, "", false);
  }

  public void setParent(WebLookWin parent) {
    this.parent = parent;
  }

  public void popup() {
    getSITESiteList();
    this.show();
  }

  /**
   * Always starts the list with a * entry and then adds each space-separated site from the reply,
   * so the list is never empty even when the request fails. Failures follow the same rules as the
   * product dialog: a connection failure logs out, an invalid client logs out with a message, and
   * anything else shows the error text.
   */
  private void getSITESiteList() {
    String url, rqstString;

    url =  WebLookWin.servletURLStr + "?ipText|localhost|30735|SITE_USEDSITELIST|" +
      "Client=" + WebLookWin.clientID;
    lItems.removeAllElements();
    lItems.addElement("*");

    if (servRqst.rqstStringFromServer(url)) {
      rqstString = servRqst.getRqstString();
      if (rqstString != null) {
        StringTokenizer st = new StringTokenizer(rqstString, " ");
        try {
          while(st.hasMoreTokens()) 
           lItems.addElement(st.nextToken());
         return;
        }
        catch(NoSuchElementException e) {
          e.printStackTrace();
        }
      }
   }
   else if (servRqst.getConnectFailed())
     parent.Logout();
   else if (servRqst.getInvalidClient()) {
     parent.Logout();
     parent.errorDiag.popup("Logout", "You Were Logged Out.");
   }
   else
     parent.errorDiag.popup(servRqst.getRqstErrorString(),
                            servRqst.getRqstErrorString());

  }

  /**
   * Lays out the scrolling list in row 0, taking all extra space, with Exit in row 1.
   */
  void jbInit() throws Exception {
   this.setSize(new Dimension(80, 200));
   this.getContentPane().setLayout( gridBagLayout1 );
   this.getContentPane().add(sitePan,
                      new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                new Insets(0, 0, 0, 0), 0, 0));
   sitePan.setPreferredSize(new Dimension(80, 200));
   sitePan.setLayout(gridBagLayout2);

   exitPB.setText("Exit");
   exitPB.addActionListener(new SiteDiag_exitPB_actionAdapter(this));
   siteList.addListSelectionListener(new SiteDiag_siteList_listSelectionAdapter(this));
   sitePan.add(siteListSP,
             new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
          GridBagConstraints.CENTER, GridBagConstraints.BOTH,
          new Insets(5, 5, 0, 5), 0, 0));
   sitePan.add(exitPB,
            new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
          GridBagConstraints.CENTER, GridBagConstraints.NONE,
          new Insets(5, 5, 5, 5), 0, 0));
   siteListSP.getViewport().add(siteList, null);

  }

  void exitPB_actionPerformed(ActionEvent e) {
   this.dispose();
  }

  /**
   * Skips events while the dialog is hidden, while the selection is still adjusting, and when
   * nothing is selected, such as after the list is cleared.
   */
  void siteList_valueChanged(ListSelectionEvent e) {
    String selItem;

    if (!this.isVisible())
      return;

    if (e.getValueIsAdjusting())
      return;

    selItem = (String)siteList.getSelectedValue();
    if (selItem == null)
      return;
    WebLookWin.sSite = selItem;
    parent.siteTxtF.setText(selItem + "/" + parent.curImageInfo.SiteName3);
    // Anything thrown while disposing is printed to standard output and not passed on to the event
    // thread.
    try {
      this.dispose();
    }
    catch(Throwable ex) {
      System.out.println("Sitelist selection exception");
      ex.printStackTrace(System.out);
    }
  }
}

/**
 * Forwards Exit clicks and list selections to the matching SiteDiag methods.
 */
class SiteDiag_exitPB_actionAdapter implements java.awt.event.ActionListener {
  SiteDiag adaptee;

  SiteDiag_exitPB_actionAdapter(SiteDiag adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.exitPB_actionPerformed(e);
  }
}

class SiteDiag_siteList_listSelectionAdapter implements ListSelectionListener  {
  SiteDiag adaptee;

  SiteDiag_siteList_listSelectionAdapter(SiteDiag adaptee) {
    this.adaptee = adaptee;
  }
  public void valueChanged(ListSelectionEvent e) {
    adaptee.siteList_valueChanged(e);
  }
}
