/*
 * Draws the shared WebLookWin.curImage at the panel's top-left corner, scaled by the shared
 * zoomFactor; it draws nothing until an image is set.
 */
import java.awt.Graphics;

import javax.swing.JPanel;

class ImageDrawingArea extends JPanel {
  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    if (g == null || WebLookWin.curImage == null) return;
    g.drawImage(WebLookWin.curImage,0,0,
                WebLookWin.imagePanWid*WebLookWin.zoomFactor,
                WebLookWin.imagePanHgt*WebLookWin.zoomFactor,this);
  }
}
