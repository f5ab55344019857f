/*
 * Forwards every action event it receives, unchanged, to showCrossSectPB_actionPerformed on the
 * WebLookWin passed to its constructor.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebLookWin_showCrossSectPB_actionAdapter implements ActionListener {
    WebLookWin adaptee;

    WebLookWin_showCrossSectPB_actionAdapter(WebLookWin adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.showCrossSectPB_actionPerformed(e);
    }
  }
