/*
 * Forwards every action event it receives, unchanged, to passwordPassF_actionPerformed on the
 * WebLookWin passed to its constructor.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebLookWin_passwordPassF_actionAdapter implements ActionListener {
    WebLookWin adaptee;

    WebLookWin_passwordPassF_actionAdapter(WebLookWin adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.passwordPassF_actionPerformed(e);
    }
  }
