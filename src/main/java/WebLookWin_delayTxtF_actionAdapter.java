import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards delay text field actions to the window. */
  class WebLookWin_delayTxtF_actionAdapter implements ActionListener {
    WebLookWin adaptee;

    WebLookWin_delayTxtF_actionAdapter(WebLookWin adaptee) {
      this.adaptee = adaptee;
    }
    /**
     * Every action event is passed on unchanged; the window decides its meaning.
     */
    public void actionPerformed(ActionEvent e) {
      adaptee.delayTxtF_actionPerformed(e);
    }
  }
