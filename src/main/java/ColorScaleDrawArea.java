/*
 * Draws a vertical color legend on a black panel. setColorsAndLabels splits a pipe-separated label
 * string into left/right label pairs and a pipe-separated RGB string into colors, caches the panel
 * height and requests a repaint. paintComponent then stacks each label pair upward from the bottom
 * and fills two half-height color bands per pair, so the color string should supply twice as many
 * triples as there are label pairs. Nothing is drawn while WebLookWin.curImage is null.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.JPanel;

public class ColorScaleDrawArea extends JPanel {
  private int ySpace = 14;               // y-axis label separation
  private int leftLabPos = 10;           // x position of left labels
  private int colorPos = 50;             // position of color scale color
  private int rightLabPos = 90;          // x position of right labels
  private int colorWid = 30;             // width of color scale color
  private int botOff = 10;               // y-axis offset from panel bottom
  private int numLabs;                   // number of labels in colorscale panel
  private int panHgt;                    // height of panel

  /**
   * Up to 16 label pairs and 32 colors fit, which matches two color bands per label pair.
   */
  private String[] leftLab = new String[16];
  private String[] rightLab = new String[16];

  private Color[] color = new Color[32];

  private String colorsStr = "";
  private String labelsStr = "";


  public void setColorsAndLabels(String colorsIn,String labelsIn) {
    // The height is cached here, so a later resize does not move the legend until this method runs
    // again.
    panHgt = this.getHeight();
    colorsStr = colorsIn;
    labelsStr = labelsIn;
    this.setBackground(Color.black);

    numLabs = 0;

    StringTokenizer labTokens = new StringTokenizer(labelsStr,"|");
    try {
      while (labTokens.hasMoreTokens()) {
        char[] old = new char[4];
        char[] leftLabel = labTokens.nextToken().toCharArray();
        int ileft = 0;
        // Right-aligns the left label in four characters: "12" becomes "  12", and a longer label
        // keeps only its first four characters.
        for (int i=0;i<4;i++) {
          if (leftLabel.length < 4-i) {
            old[i] = ' ';
          } else {
            old[i] = leftLabel[ileft++];
          }
        }
        leftLab[numLabs]  = new String(old);
        // Labels come in left/right pairs; an odd last token throws here and is dropped, because
        // numLabs is not incremented for it.
        rightLab[numLabs] = labTokens.nextToken();
        numLabs++;
      }
    } catch (NoSuchElementException e) {
      e.printStackTrace();
    }

    int numColors = 0;
    StringTokenizer colorTokens = new StringTokenizer(colorsStr,"|");
    try {
      while (colorTokens.hasMoreTokens()) {
        int r = Integer.parseInt(colorTokens.nextToken());
        int g = Integer.parseInt(colorTokens.nextToken());
        int b = Integer.parseInt(colorTokens.nextToken());
        color[numColors] = new Color(r,g,b);

        numColors++;
      }
    } catch (NoSuchElementException e) {
      e.printStackTrace();
    }

    this.repaint();
  }

  // paint color scale
  public void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    if (g == null || WebLookWin.curImage == null) return;
    Graphics2D g2 = (Graphics2D)g;
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
        RenderingHints.VALUE_ANTIALIAS_ON);
    for (int i=0;i<numLabs;i++) {
      g2.drawString( leftLab[i],
          leftLabPos,  panHgt - botOff - i*ySpace);
      g2.drawString(rightLab[i],
          rightLabPos, panHgt - botOff - i*ySpace);
    }
    for (int i=0;i<numLabs*2;i++) {
      g.setColor(color[i]);
      // Each band is ySpace/2 = 7 pixels high; with panHgt 200, band 0 spans y 185 to 192 and band
      // 1 spans 178 to 185, beside labels whose baselines are at 190 and 176.
      g2.fillRect(  colorPos,  panHgt - 5 - botOff - i*(ySpace/2),
          colorWid, ySpace/2);
    }
  }
}
