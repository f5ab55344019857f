/*
 * Forwards every action event it receives, unchanged, to showForecastPB_actionPerformed on the
 * WebLookWin passed to its constructor.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebLookWin_showForecastPB_actionAdapter implements ActionListener {
    WebLookWin adaptee;

    WebLookWin_showForecastPB_actionAdapter(WebLookWin adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.showForecastPB_actionPerformed(e);
    }
  }
