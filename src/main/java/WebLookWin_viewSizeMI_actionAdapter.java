/*
 * Forwards every action event it receives, unchanged, to viewSizeMI_actionPerformed on the
 * WebLookWin passed to its constructor.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebLookWin_viewSizeMI_actionAdapter implements ActionListener {
    WebLookWin adaptee;

    WebLookWin_viewSizeMI_actionAdapter(WebLookWin adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.viewSizeMI_actionPerformed(e);
    }
  }
