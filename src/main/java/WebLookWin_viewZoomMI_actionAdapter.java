/*
 * Forwards every action event it receives, unchanged, to viewZoomMI_actionPerformed on the
 * WebLookWin passed to its constructor.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebLookWin_viewZoomMI_actionAdapter implements ActionListener {
    WebLookWin adaptee;

    WebLookWin_viewZoomMI_actionAdapter(WebLookWin adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.viewZoomMI_actionPerformed(e);
    }
  }
