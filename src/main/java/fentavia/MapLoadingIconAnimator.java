package fentavia;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Thread that cycles a label's icon until stopAnimation; like any Thread, an instance can be
 * started only once.
 */
final class MapLoadingIconAnimator extends Thread {
  /**
   * Replaced by setLabel; the label made here is shown only if setLabel is never called.
   */
  JLabel iconLabel;
  /**
   * Cleared only by stopAnimation; nothing sets it back to true.
   */
  boolean doWork = true;
  /**
   * Holds four frames, filled only by setLabel; run before setLabel passes a null icon.
   */
  ImageIcon frames[];
  /**
   * Next frame to show, kept within 0 to 3 by the wrap in run.
   */
  int index;

  MapLoadingIconAnimator() {
    iconLabel = new JLabel();
    // Four slots to match the four gif frames; the wrap at index 3 in run assumes this length.
    frames = new ImageIcon[4];
    index = 0;
  }

  public final void setLabel(JLabel lbl) {
    // setLabel must come before start so the frames are loaded when run reads them.
    iconLabel = lbl;
    String icnPath;
    for (int i = 0; i < 4; i++) {
      // Frames load from paths relative to the working directory: ./img/load1.gif to
      // ./img/load4.gif.
      icnPath = "./img/load" + (i + 1) + ".gif";
      frames[i] = new ImageIcon(icnPath);
    }
  }

  @Override
  public final void run() {
    // The flag starts true, so a stopAnimation call made before run starts still ends the loop.
    while (doWork) {
      iconLabel.setIcon(frames[index]);
      // Index cycles 0,1,2,3,0 so each frame shows for 500 ms.
      if (index == 3)
        index = -1;
      index++;
      try {
        Thread.sleep(500);
      } catch (InterruptedException ie) {
        // Ignored; the loop condition decides whether to stop
      }
    }
    // After stopping, the label is left on the first frame.
    iconLabel.setIcon(frames[0]);
  }

  public final void stopAnimation() {
    // The flag is not volatile, so the loop may not see the change at once.
    doWork = false;
    // Interrupt cuts the sleep short so the loop can check the flag without waiting the full 500
    // ms.
    this.interrupt();
  }
}
