import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * Draws textStr turned a quarter turn. Any constructor argument other than "right" gives the
 * counter-clockwise form.
 */
public class VerticalText extends JPanel{

  private String textStr = "";
  private String rotateStr = "left";

  public VerticalText (String str) {
    rotateStr = str;
  }

  public VerticalText () {
  }

/**
 * Set the text of the instance.
 * @param ts - text string to set instance to.
 */
  public void setText( String ts ) { textStr = ts; }

public void paintComponent(Graphics g) {

    super.paintComponent(g);    
    // Nothing is drawn until WebLookWin.curImage is set.
    if ( g == null || WebLookWin.curImage == null ) { return; } 

    // a copy, so that the rotation does not reach the border or children painted after this
    Graphics2D g2d = (Graphics2D) g.create();
    
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,  RenderingHints.VALUE_ANTIALIAS_ON);
    if ( rotateStr.equals( "right" ) ) {
      g2d.rotate( 1.5708 );                    // rotate everything clockwise by 90 degrees
      // The translation is in rotated coordinates, so it must follow rotate().
      g2d.translate( 0, -getWidth() );         // fix translation to leave text in origin
      g2d.drawString(textStr, 10, 20);
    }
    else {
      g2d.rotate( 4.7124 );                    // rotate everything counter-clockwise by 90 degrees
      g2d.translate( -getHeight(), 0 );        // fix translation to leave text in origin
      g2d.drawString(textStr, 10, 20);
    }
    g2d.dispose();

  } // end paintComponent()
}
