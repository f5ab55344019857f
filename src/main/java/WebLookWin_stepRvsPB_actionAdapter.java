/*
 * Forwards every action event it receives, unchanged, to stepRvsPB_actionPerformed on the
 * WebLookWin passed to its constructor.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebLookWin_stepRvsPB_actionAdapter implements ActionListener {
    WebLookWin adaptee;

    WebLookWin_stepRvsPB_actionAdapter(WebLookWin adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.stepRvsPB_actionPerformed(e);
    }
  }
