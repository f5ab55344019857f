/*
 * Forwards every action event it receives, unchanged, to showDisplayOptPB_actionPerformed on the
 * WebLookWin instance passed to its constructor.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebLookWin_showDisplayOptPB_actionAdapter implements ActionListener {
    WebLookWin adaptee;

    WebLookWin_showDisplayOptPB_actionAdapter(WebLookWin adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.showDisplayOptPB_actionPerformed(e);
    }
  }
