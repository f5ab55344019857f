/*
 * Lets the user pick a product type from a combo box and then a product from the list the server
 * reports for that type and the current site. popup saves WebLookWin.sPType and fills the combo
 * box through getPOMTypeList. Only when types came back does it fill the list through
 * getPOMUsedList and show the dialog. The dialog reads and writes static fields shared on
 * WebLookWin (sPType, sPName, sSite, clientID, servletURLStr), and all server calls go through one
 * ServerRqst. Picking a product stores its name and asks the parent to load it, while Exit puts
 * the saved type back.
 */
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ProductDiag extends JDialog {
  private WebLookWin parent;
  /**
   * Type in effect when popup was called; Exit restores it, so browsing other types in the combo
   * box leaves WebLookWin.sPType unchanged.
   */
  private String sCurPType;

  static boolean firsttime = true;
  DefaultListModel lItems = new DefaultListModel();
  JPanel prodPan = new JPanel();
  JButton exitPB = new JButton();
  JList prodList = new JList(lItems);
  JScrollPane prodListSP = new JScrollPane();
  JComboBox prodTypeCB = new JComboBox();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  /**
   * Each request overwrites this object's reply and error flags, so they must be read right after
   * the call that set them.
   */
  ServerRqst servRqst = new ServerRqst();

  public ProductDiag(Frame frame, String title, boolean modal) {
   super(frame, title, modal);
   try {
    jbInit();
    pack();
   }
   catch(Exception ex) {
    ex.printStackTrace();
   }
  }

  public ProductDiag() {
   this(null, "", false);
  }

 
  public void setParent(WebLookWin parent) {
   this.parent = parent;
  }

  public void popup() {
   sCurPType = WebLookWin.sPType;

   // The type list is fetched first because it may replace WebLookWin.sPType, which the
   // product-list request then uses.
   if (getPOMTypeList())
     {
       getPOMUsedList();
       show();
     }

   firsttime=false;
  }


  /**
   * Clears the list, asks the server for the products of the current type and site, and adds each
   * space-separated word as one entry. If the connection failed it only logs out; for an invalid
   * client it logs out and shows a message; any other error is shown with its error text as both
   * title and message.
   */
  public void getPOMUsedList() {
   String url, rqstString;

   lItems.removeAllElements();

   // N/A is the placeholder type, so no request is made and the list stays empty.
   if (WebLookWin.sPType.equals("N/A")) 
     return;

   url =  WebLookWin.servletURLStr + "?ipText|localhost|30735|POM_USEDLIST|" +
    "Client=" + WebLookWin.clientID + ",PType=" + WebLookWin.sPType +
    ",Site=" + WebLookWin.sSite;
   if (servRqst.rqstStringFromServer(url)) {
    rqstString = servRqst.getRqstString();
    if (rqstString != null) {
     StringTokenizer st = new StringTokenizer(rqstString, " ");
     try {
      while(st.hasMoreTokens()) {
        lItems.addElement(st.nextToken());
      }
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
   * Refills the combo box with the space-separated types from the server and returns true only if
   * at least one came back. For example, the reply "A B C" with current type B selects B, while
   * with current type X WebLookWin.sPType becomes A. Request failures are handled with the same
   * logout and message rules as getPOMUsedList.
   */
  public boolean getPOMTypeList() {
    String url, rqstString;
    boolean haveList=false;
    boolean foundit=false;

    url =  WebLookWin.servletURLStr + "?ipText|localhost|30735|POM_TYPELIST|" +
      "Client=" + WebLookWin.clientID + ",Site=" + WebLookWin.sSite;
    if (servRqst.rqstStringFromServer(url)) {
      prodTypeCB.removeAllItems();
      rqstString = servRqst.getRqstString();
      if (rqstString != null) {
        StringTokenizer st = new StringTokenizer(rqstString, " ");
        try {
          while(st.hasMoreTokens()) {
	    String data=st.nextToken();
	    prodTypeCB.addItem(data);
	    haveList=true;

            if (data.equals(WebLookWin.sPType))
	      foundit=true;
          }
        }
        catch(NoSuchElementException e) {
          e.printStackTrace();
        }
      }
      if (! haveList) {
	parent.errorDiag.popup("Error", "No products available for site");
      }
    }
    else if (servRqst.getConnectFailed()) {
      parent.Logout();
    }
    else if (servRqst.getInvalidClient()) {
      parent.Logout();
      parent.errorDiag.popup("Logout", "You Were Logged Out.");
    }
    else {
      parent.errorDiag.popup(servRqst.getRqstErrorString(),
                             servRqst.getRqstErrorString());
    }
    
    // With no types, N/A is added so the combo box still has an entry, and WebLookWin.sPType is
    // left as it was.
    if (!haveList)
      prodTypeCB.addItem("N/A");
    else    
      // keep the current type if it is offered, otherwise use the first one
      if (foundit)  
	prodTypeCB.setSelectedItem(WebLookWin.sPType);
      else
	WebLookWin.sPType = prodTypeCB.getItemAt(0).toString();


    return haveList;
  }

  /**
   * Builds the layout: combo box in row 0, the scrolling product list in row 1 taking all extra
   * space, and Exit in row 2.
   */
  void jbInit() throws Exception {
   this.setSize(new Dimension(180, 250));
   this.getContentPane().setLayout( gridBagLayout2 );
   this.getContentPane().add(prodPan,
     new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
      GridBagConstraints.WEST, GridBagConstraints.BOTH,
      new Insets(0, 0, 0, 0), 0, 0));
   prodPan.setPreferredSize(new Dimension(180, 250));
   prodPan.setToolTipText("");
   prodTypeCB.addItem("DOUg");
   prodPan.setLayout(gridBagLayout1);

   exitPB.setText("Exit");
   exitPB.addActionListener(new ProductDiag_exitPB_actionAdapter(this));
   prodList.addListSelectionListener(new ProductDiag_prodList_listSelectionAdapter(this));
   prodTypeCB.addItemListener(new ProductDiag_prodTypeCB_itemAdapter(this));
   prodTypeCB.setMinimumSize(new Dimension(100, 30));
   this.prodTypeCB.setPreferredSize(new Dimension(100, 30));
   
   prodPan.add(prodListSP,
           new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(5, 5, 0, 5), 0, 0));
   prodPan.add(exitPB,
           new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE,
            new Insets(5, 5, 5, 5), 0, 0));
   prodPan.add(prodTypeCB,
           new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE,
            new Insets(5, 5, 0, 5), 0, 0));
   prodListSP.getViewport().add(prodList, null);

  }

  /**
   * Restores the type saved by popup, so a type chosen in the combo box without picking a product
   * is discarded.
   */
  void exitPB_actionPerformed(ActionEvent e) {
    WebLookWin.sPType = sCurPType;
    this.dispose();
  }

  /**
   * On a finished selection, stores the chosen product in WebLookWin.sPName, asks the parent to
   * start a load without a time and closes the dialog. The type chosen in the combo box is kept
   * because the Exit restore is not run.
   */
  void prodList_valueChanged(ListSelectionEvent e) {
    if (!this.isVisible())
      return;
    if  ( e.getValueIsAdjusting() )
      return;
    // Refilling the list while the dialog shows can fire an event with nothing selected.
    if (this.prodList.getSelectedValue() == null)
      return;

    WebLookWin.sPName = (String)this.prodList.getSelectedValue();
    parent.startWinLoadWithoutTime();
    this.dispose();
  }

  /**
   * Acts only while visible, because popup fills and selects the combo box before show and those
   * item events must not change WebLookWin.sPType. A newly selected type becomes current and its
   * product list is fetched at once.
   */
  void prodTypeCB_itemStateChanged(ItemEvent e) {
    if (!this.isVisible())
      return;
    if (e.getStateChange()==ItemEvent.SELECTED) {
       WebLookWin.sPType = e.getItem().toString();
       getPOMUsedList();       
    }
  }
}

 /**
  * Forwards list selections to prodList_valueChanged; the two adapters below do the same for Exit
  * clicks and combo box changes.
  */
 class ProductDiag_prodList_listSelectionAdapter implements ListSelectionListener  {
  ProductDiag adaptee;

  ProductDiag_prodList_listSelectionAdapter(ProductDiag adaptee) {
   this.adaptee = adaptee;
  }
  public void valueChanged(ListSelectionEvent e) {
   adaptee.prodList_valueChanged(e);
  }
 }

class ProductDiag_exitPB_actionAdapter implements java.awt.event.ActionListener {
  ProductDiag adaptee;

  ProductDiag_exitPB_actionAdapter(ProductDiag adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.exitPB_actionPerformed(e);
  }
}

class ProductDiag_prodTypeCB_itemAdapter implements java.awt.event.ItemListener {
  ProductDiag adaptee;

  ProductDiag_prodTypeCB_itemAdapter(ProductDiag adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.prodTypeCB_itemStateChanged(e);
  }
}
