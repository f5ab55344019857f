/*
 * Forwards every action event it receives, unchanged, to userTxtF_actionPerformed on the
 * WebLookWin given at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebLookWin_userTxtF_actionAdapter implements ActionListener {
    WebLookWin adaptee;

    WebLookWin_userTxtF_actionAdapter(WebLookWin adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.userTxtF_actionPerformed(e);
    }
  }
