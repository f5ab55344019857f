/*
 * Forwards every action event it receives, unchanged, to showAnimationPB_actionPerformed on the
 * WebLookWin passed to its constructor.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebLookWin_showAnimationPB_actionAdapter implements ActionListener {
    WebLookWin adaptee;

    WebLookWin_showAnimationPB_actionAdapter(WebLookWin adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.showAnimationPB_actionPerformed(e);
    }
  }
