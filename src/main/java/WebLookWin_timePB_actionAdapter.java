/*
 * Forwards every action event it receives, unchanged, to timePB_actionPerformed on the WebLookWin
 * given at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebLookWin_timePB_actionAdapter implements ActionListener {
    WebLookWin adaptee;

    WebLookWin_timePB_actionAdapter(WebLookWin adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.timePB_actionPerformed(e);
    }
  }
