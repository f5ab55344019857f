/*
 * Shows a small dialog with a message and an OK button, placed over the parent window's image
 * panel. setParent must be called before popup, because popup reads the parent's screen location
 * and the size of its imagePan. jbInit builds the nested GridBag layout once, at construction. The
 * four adapter classes forward button and window events to handlers that each dispose the dialog,
 * so it closes on an OK click, a right-arrow press, the button losing focus or the window being
 * deactivated.
 */
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ErrorDiag extends JDialog {
  private WebLookWin parent;
  JPanel errPan = new JPanel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JPanel messagesPan = new JPanel();
  JPanel okPan = new JPanel();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  JButton okPB = new JButton();
  JLabel iconLab = new JLabel();
  GridBagLayout gridBagLayout4 = new GridBagLayout();
  JLabel messageLab = new JLabel();

  public ErrorDiag(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      jbInit();
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  public ErrorDiag() {
    // Builds a dialog with no owner frame, an empty title and no modality.
    this(null, "", false);
  }

  public void setParent(WebLookWin parWin) {
    parent = parWin;
  }

  /**
   * Width grows with the message at 7 pixels per character plus 20, so a 40-character message
   * gives 300 pixels. The dialog is centered horizontally over imagePan, and its top edge sits at
   * the panel's vertical middle. With the parent at x 100 and imagePan 600 wide, x = 100 + 300 -
   * 150 = 250.
   */
  public void popup(String titl,String msg) {
    Point par = parent.getLocationOnScreen();
    Dimension panSize = parent.imagePan.getSize();
    int wid = msg.length() * 7 + 20;
    this.setSize( wid,130);
    this.setLocation(par.x+panSize.width/2-wid/2,par.y+panSize.height/2);
    // The icon label is hidden, leaving the message label alone in its row.
    iconLab.setVisible(false);
    this.setTitle(titl);
    // Two leading spaces set the text in from the label's left edge.
    this.messageLab.setText( "  "+msg);
    this.show();
  }
  public void popdown() {
    this.dispose();
  }

  /**
   * The content pane holds errPan, which fills all the space. Row 0 of errPan is messagesPan, with
   * the icon in column 0 and the message in column 1, which takes the extra width and has a
   * 6-pixel right inset. Row 1 is okPan, holding the centered OK button.
   */
  void jbInit() throws Exception {
    this.getContentPane().setLayout(gridBagLayout1);
    errPan.setMaximumSize(new Dimension(1000, 1000));
    errPan.setMinimumSize(new Dimension(380, 90));
    errPan.setPreferredSize(new Dimension(380, 90));
    errPan.setToolTipText("");
    errPan.setLayout(gridBagLayout2);
    messagesPan.setMinimumSize(new Dimension(100, 30));
    messagesPan.setPreferredSize(new Dimension(100, 30));
    messagesPan.setToolTipText("");
    messagesPan.setLayout(gridBagLayout4);
    okPan.setToolTipText("");
    okPan.setLayout(gridBagLayout3);
    okPan.setPreferredSize(new Dimension(100, 40));
    okPan.setMinimumSize(new Dimension(100, 40));
    okPB.setText("OK");
    okPB.addFocusListener(new ErrorDiag_okPB_focusAdapter(this));
    okPB.addKeyListener(new ErrorDiag_okPB_keyAdapter(this));
    okPB.addActionListener(new ErrorDiag_okPB_actionAdapter(this));
    iconLab.setMaximumSize(new Dimension(100, 100));
    iconLab.setMinimumSize(new Dimension(40, 40));
    iconLab.setPreferredSize(new Dimension(40, 40));
    iconLab.setText("jLabel1");
    messageLab.setText("error");
    this.addWindowListener(new ErrorDiag_this_windowAdapter(this));
    this.getContentPane().add(errPan,  new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    errPan.add(messagesPan,  new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    messagesPan.add(iconLab,   new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    messagesPan.add(messageLab,  new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 6), 0, 0));
    errPan.add(okPan,    new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    okPan.add(okPB,    new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
  }

  void okPB_actionPerformed(ActionEvent e) {
    this.dispose();
  }

  void okPB_keyPressed(KeyEvent e) {
    switch( e.getKeyCode()) {
    case KeyEvent.VK_RIGHT:
      this.dispose();
      break;
    default:
    }
  }

  /**
   * Because the dialog closes on focus loss, clicking elsewhere or tabbing away dismisses it.
   */
  void okPB_focusLost(FocusEvent e) {
    this.dispose();
  }

  void this_windowDeactivated(WindowEvent e) {
    this.dispose();
  }

}

/**
 * Each adapter holds the dialog and forwards one kind of event to the matching package-private
 * handler.
 */
class ErrorDiag_okPB_actionAdapter implements java.awt.event.ActionListener {
  ErrorDiag adaptee;

  ErrorDiag_okPB_actionAdapter(ErrorDiag adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.okPB_actionPerformed(e);
  }
}

class ErrorDiag_okPB_keyAdapter extends java.awt.event.KeyAdapter {
  ErrorDiag adaptee;

  ErrorDiag_okPB_keyAdapter(ErrorDiag adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.okPB_keyPressed(e);
  }
}

class ErrorDiag_okPB_focusAdapter extends java.awt.event.FocusAdapter {
  ErrorDiag adaptee;

  ErrorDiag_okPB_focusAdapter(ErrorDiag adaptee) {
    this.adaptee = adaptee;
  }
  public void focusLost(FocusEvent e) {
    adaptee.okPB_focusLost(e);
  }
}

class ErrorDiag_this_windowAdapter extends java.awt.event.WindowAdapter {
  ErrorDiag adaptee;

  ErrorDiag_this_windowAdapter(ErrorDiag adaptee) {
    this.adaptee = adaptee;
  }
  public void windowDeactivated(WindowEvent e) {
    adaptee.this_windowDeactivated(e);
  }
}
