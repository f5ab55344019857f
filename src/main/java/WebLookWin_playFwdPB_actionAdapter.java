/*
 * Forwards every action event it receives, unchanged, to playFwdPB_actionPerformed on the
 * WebLookWin passed to its constructor.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebLookWin_playFwdPB_actionAdapter implements ActionListener {
    WebLookWin adaptee;

    WebLookWin_playFwdPB_actionAdapter(WebLookWin adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.playFwdPB_actionPerformed(e);
    }
  }
