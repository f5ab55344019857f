/*
 * Forwards every action event it receives, unchanged, to colorScalePB_actionPerformed on the
 * WebLookWin passed to its constructor.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebLookWin_colorScalePB_actionAdapter implements ActionListener {
    WebLookWin adaptee;

    WebLookWin_colorScalePB_actionAdapter(WebLookWin adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.colorScalePB_actionPerformed(e);
    }
  }
