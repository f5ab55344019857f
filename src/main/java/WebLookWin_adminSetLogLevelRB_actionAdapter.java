/*
 * Forwards every action event it receives, unchanged, to adminSetLogLevelRB_actionPerformed on the
 * WebLookWin passed to its constructor.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebLookWin_adminSetLogLevelRB_actionAdapter implements ActionListener {
    WebLookWin adaptee;

    WebLookWin_adminSetLogLevelRB_actionAdapter(WebLookWin adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.adminSetLogLevelRB_actionPerformed(e);
    }
  }
