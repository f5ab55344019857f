/*
 * Passes each key-pressed event to imageDA_keyPressed on its WebLookWin; key-typed and
 * key-released events are ignored.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class WebLookWin_imageDA_keyAdapter extends KeyAdapter {
    WebLookWin adaptee;

    WebLookWin_imageDA_keyAdapter(WebLookWin adaptee) {
      this.adaptee = adaptee;
    }
    public void keyPressed(KeyEvent e) {
      adaptee.imageDA_keyPressed(e);
    }
  }
