/*
 * Displays one AWT image at its natural size or, when elastic, scaled up to fill the component at
 * the same width-to-height ratio, with an optional 2-pixel border. setImage waits on a
 * MediaTracker until the image loads, then stores the ratio that paint uses; the constructors set
 * the flags before calling it.
 */
package com.ibm.aboutbeaneditor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

public class ImageComponent extends Component {
  private Image image;
  private boolean elastic = false;
  private boolean frame = false;
  /**
   * Preferred width divided by preferred height, set in setImage; with a frame the 4 extra pixels
   * are included.
   */
  private float correlation;
  
  public ImageComponent(Image img) {
    this(img, false);
  }
  public ImageComponent(Image img, boolean elasticFlag) {
    elastic = elasticFlag;
    setImage(img);
  }
  public ImageComponent(Image img, boolean elasticFlag, boolean frameFlag) {
    elastic = elasticFlag;
    frame = frameFlag;
    setImage(img);
  }
  
  public Image getImage() {
    return image;
  }

  /**
   * A frame adds 2 pixels on each side, so 4 to each dimension.
   */
  public Dimension getPreferredSize() {
    if (image == null)
      return super.getPreferredSize();
    else if (frame)
      return new Dimension(image.getWidth(this)+4, image.getHeight(this)+4);
    else
      return new Dimension(image.getWidth(this), image.getHeight(this));
  }

  public void paint(Graphics g) {
    if (image != null) {
      if (elastic) {
        int width = getPreferredSize().width;
        int height = getPreferredSize().height;
        Dimension dimension = getSize();
        // Scale up to the available size, keeping the image's aspect ratio
        if ((dimension.width > width) && (dimension.height > height)) {
          if (((float) dimension.width / dimension.height) > correlation) {
            height = dimension.height;
            width = (int) (height * correlation);
          }
          else {
            width = dimension.width;
            height = (int) (width / correlation);
          }
        }
        if (frame) {
          g.drawImage(image, 2, 2, width-4, height-4, this);
          g.drawRect(0, 0, width-1, height-1);
        }
        else
          g.drawImage(image, 0, 0, width, height, this);
      }
      else {
        if (frame) {
          g.drawImage(image, 2, 2, this);
          g.drawRect(0, 0, getSize().width-1, getSize().height-1);
        }
        else
          g.drawImage(image, 0, 0, this);
      }
    }
    else
      super.paint(g);
  }
    
  public void setImage(Image newImage) {
    // A null image is ignored, keeping any earlier image.
    if (newImage == null) return;
    MediaTracker tracker = new MediaTracker(this);
    tracker.addImage(newImage, 1);
    try {
      // Blocks until loaded so width and height are known; an interruption lands in the catch and
      // leaves the previous image.
      tracker.waitForAll();
      image = newImage;
      correlation = (float) getPreferredSize().width / getPreferredSize().height;
      if (!elastic) setSize(getPreferredSize());
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
  }
}
