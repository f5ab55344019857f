/*
 * Lists the times the server has for the current product, type and site, and lets the user pick
 * one. popup fetches the list through getPOMTimeList and shows the dialog only when that returns
 * true. Picking an entry splits it into words for the parent's list and derives WebLookWin.sTime
 * and sTimeOffset from fixed character positions. It then asks the parent to start a load with
 * that time and closes the dialog.
 */
import java.awt.Dimension;
import java.awt.Font;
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

public class TimeDiag extends JDialog {
  private WebLookWin parent;

  DefaultListModel lItems = new DefaultListModel();
  JPanel timePan = new JPanel();
  JScrollPane timeListSP = new JScrollPane();
  JButton exitPB = new JButton();
  JList timeList = new JList(lItems);
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  ServerRqst servRqst = new ServerRqst();

  public TimeDiag(Frame frame, String title, boolean modal) {
   super(frame, title, modal);
   try {
    jbInit();
    pack();
   }
   catch(Exception ex) {
    ex.printStackTrace();
   }
  }

  public TimeDiag() {
   this(null, "", false);
  }

 
  public void setParent(WebLookWin parent) {
   this.parent = parent;
  }

  public void popup() {
   this.setSize(new Dimension(185, 250));
   if (getPOMTimeList())
     this.show();
  }

  /**
   * Returns false without a request when the type is N/A. Entries are split on commas, not spaces,
   * so one entry may contain spaces. haveList becomes true for any non-null reply, even one with
   * no tokens, and a null reply shows the error message. Request failures follow the same logout
   * and message rules as the other dialogs.
   */
  private boolean getPOMTimeList() {
    String url, rqstString;
    StringTokenizer st;
    boolean haveList=false;
    lItems.removeAllElements();

    if (WebLookWin.sPType.equals("N/A")) 
      return false;

    url =  WebLookWin.servletURLStr + "?ipText|localhost|30735|POM_TIMELIST|" +
     "Client=" + WebLookWin.clientID + ",PName=" + WebLookWin.sPName +
     ",PType=" + WebLookWin.sPType + ",Site=" + WebLookWin.sSite;
    if (servRqst.rqstStringFromServer(url)){
      rqstString = servRqst.getRqstString();
      if (rqstString != null) {
        st = new StringTokenizer(rqstString, ",");
        try {
          haveList=true;

          while(st.hasMoreTokens())
	    lItems.addElement(st.nextToken());
        }
        catch(NoSuchElementException e){
          e.printStackTrace();
        }
      }
      if (! haveList) {
	parent.errorDiag.popup("Error", "No products available for site");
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

    return haveList;
  }

  /**
   * The list in row 0 takes all extra space, with Exit in row 1.
   */
  void jbInit() throws Exception {
   this.setSize(new Dimension(100, 250));
   this.getContentPane().setLayout( gridBagLayout1 );
   // DialogInput is a monospaced logical font.
   timeList.setFont(new Font("DialogInput", Font.BOLD, 12));
   this.getContentPane().add(timePan,
      new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, 
                             GridBagConstraints.BOTH, new Insets(0, 0, 0, 0),
			     0, 0));
   timePan.setPreferredSize(new Dimension(190, 250));
   timePan.setLayout(gridBagLayout2);

   exitPB.setText("Exit");
   exitPB.addActionListener(new TimeDiag_exitPB_actionAdapter(this));
   timeList.addListSelectionListener(new TimeDiag_timeList_listSelectionAdapter(this));
   timePan.add(timeListSP,
            new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
           GridBagConstraints.CENTER, GridBagConstraints.BOTH,
           new Insets(5, 5, 0, 5), 0, 0));
   timePan.add(exitPB,
              new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
           GridBagConstraints.CENTER, GridBagConstraints.NONE,
           new Insets(5, 5, 5, 5), 0, 0));
   timeListSP.getViewport().add(timeList, null);

  }

  void exitPB_actionPerformed(ActionEvent e) {
   this.dispose();
  }

  /**
   * Acts once per finished, non-empty selection while the dialog is visible.
   */
  void timeList_valueChanged(ListSelectionEvent e) {
    String selItem;   
    String newItem;
    StringTokenizer st;

    if (!this.isVisible())
      return;

    if  ( e.getValueIsAdjusting() )
      return;

    selItem = (String)timeList.getSelectedValue();

    if (selItem == null) {
      return;
    }
    // The parent's list is refilled with the space-separated words of the chosen entry.
    parent.lItems.removeAllElements();
    try {
      st = new StringTokenizer(selItem, " ");
      while( st.hasMoreTokens() ) 
	parent.lItems.addElement(st.nextToken());
    }
    catch(NoSuchElementException ex) {
      ex.printStackTrace();
    } 

    // Spaces become underscores, then sTime takes characters 0 to 19 and sTimeOffset characters 24
    // to 27; for a 30-character entry, characters 20 to 23 and 28 to 29 are dropped. An entry
    // shorter than 28 characters makes substring throw StringIndexOutOfBoundsException after the
    // parent's list was refilled and before the load starts.
    newItem = selItem.replace(' ', '_');
    WebLookWin.sTime = newItem.substring(0,20);
    WebLookWin.sTimeOffset = newItem.substring(24,28);

    parent.startWinLoadWithTime();
    this.dispose();
  }
}

/**
 * Forward Exit clicks and list selections to the matching TimeDiag methods.
 */
class TimeDiag_exitPB_actionAdapter implements java.awt.event.ActionListener {
  TimeDiag adaptee;

  TimeDiag_exitPB_actionAdapter(TimeDiag adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.exitPB_actionPerformed(e);
  }
}

class TimeDiag_timeList_listSelectionAdapter implements ListSelectionListener  {
  TimeDiag adaptee;

  TimeDiag_timeList_listSelectionAdapter(TimeDiag adaptee) {
    this.adaptee = adaptee;
  }
  public void valueChanged(ListSelectionEvent e) {
    adaptee.timeList_valueChanged(e);
  }
}
