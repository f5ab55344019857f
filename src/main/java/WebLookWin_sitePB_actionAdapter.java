/*
 * Forwards every action event it receives, unchanged, to sitePB_actionPerformed on the WebLookWin
 * given at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebLookWin_sitePB_actionAdapter implements ActionListener {
    WebLookWin adaptee;

    WebLookWin_sitePB_actionAdapter(WebLookWin adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.sitePB_actionPerformed(e);
    }
  }
