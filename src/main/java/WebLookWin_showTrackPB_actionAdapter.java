/*
 * Forwards every action event it receives, unchanged, to showTrackPB_actionPerformed on the
 * WebLookWin passed to its constructor.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebLookWin_showTrackPB_actionAdapter implements ActionListener {
    WebLookWin adaptee;

    WebLookWin_showTrackPB_actionAdapter(WebLookWin adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.showTrackPB_actionPerformed(e);
    }
  }
