/*
 * Forwards every action event it receives, unchanged, to showCursorPB_actionPerformed on the
 * WebLookWin passed to its constructor.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebLookWin_showCursorPB_actionAdapter implements ActionListener {
    WebLookWin adaptee;

    WebLookWin_showCursorPB_actionAdapter(WebLookWin adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.showCursorPB_actionPerformed(e);
    }
  }
