/*
 * Forwards only mouse-entered events to imageDA_mouseEntered on the window; other mouse events
 * keep MouseAdapter's empty defaults.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class WebLookWin_imageDA_mouseAdapter extends MouseAdapter {
    WebLookWin adaptee;

    WebLookWin_imageDA_mouseAdapter(WebLookWin adaptee) {
      this.adaptee = adaptee;
    }
    public void mouseEntered(MouseEvent e) {
      adaptee.imageDA_mouseEntered(e);
    }
  }
