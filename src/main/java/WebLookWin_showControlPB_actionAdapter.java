/*
 * Forwards every action event it receives, unchanged, to showControlPB_actionPerformed on the
 * WebLookWin passed to its constructor.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebLookWin_showControlPB_actionAdapter implements ActionListener {
    WebLookWin adaptee;

    WebLookWin_showControlPB_actionAdapter(WebLookWin adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.showControlPB_actionPerformed(e);
    }
  }
