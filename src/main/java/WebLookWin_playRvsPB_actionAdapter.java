/*
 * Forwards every action event it receives, unchanged, to playRvsPB_actionPerformed on the
 * WebLookWin passed to its constructor.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebLookWin_playRvsPB_actionAdapter implements ActionListener {
    WebLookWin adaptee;

    WebLookWin_playRvsPB_actionAdapter(WebLookWin adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.playRvsPB_actionPerformed(e);
    }
  }
