/*
 * Forwards every action event it receives, unchanged, to loginOkPB_actionPerformed on the
 * WebLookWin passed to its constructor.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebLookWin_loginOkPB_actionAdapter implements ActionListener {
    WebLookWin adaptee;

    WebLookWin_loginOkPB_actionAdapter(WebLookWin adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.loginOkPB_actionPerformed(e);
    }
  }
