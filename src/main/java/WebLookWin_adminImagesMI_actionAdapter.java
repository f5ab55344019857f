import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards admin images menu actions to the window. */
  class WebLookWin_adminImagesMI_actionAdapter implements ActionListener {
    WebLookWin adaptee;

    WebLookWin_adminImagesMI_actionAdapter(WebLookWin adaptee) {
      this.adaptee = adaptee;
    }
    /**
     * The event is passed on unchanged; the window owns all handling.
     */
    public void actionPerformed(ActionEvent e) {
      adaptee.adminImagesMI_actionPerformed(e);
    }
  }
