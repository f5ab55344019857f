/*
 * Forwards each action event, unchanged, to adminLogOut_actionPerformed on the WebLookWin passed
 * to the constructor.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebLookWin_adminLogOut_actionAdapter implements ActionListener {
    WebLookWin adaptee;

    WebLookWin_adminLogOut_actionAdapter(WebLookWin adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.adminLogOut_actionPerformed(e);
    }
  }
