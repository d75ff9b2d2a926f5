package fentavia;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

// Define the LoadingIconAnimator2 class, which extends Thread
final class LoadingIconAnimator2 extends Thread {
  /**
   * Replaced by setLabel; the label made here is shown only if setLabel is never called.
   */
  JLabel icnLabel; // Declare a JLabel to hold the loading icon
  boolean doWork = true; // Declare a boolean flag to control the animation loop
  /**
   * Holds four frames, filled only by setLabel; run before setLabel passes a null icon.
   */
  ImageIcon icnA[]; // Declare an array to hold the image icons for animation
  int index; // Declare an integer index to track the current image icon

  // Constructor to initialize the LoadingIconAnimator2
  LoadingIconAnimator2() {
    icnLabel = new JLabel(); // Initialize the JLabel object
    icnA = new ImageIcon[4]; // Initialize the array of ImageIcons with 4 elements
    index = 0; // Initialize the index to start from the first image icon
  }

  // Method to set the JLabel to display the loading animation
  public final void setLabel(JLabel lbl) {
    // setLabel must come before start so the frames are loaded when run reads them.
    icnLabel = lbl; // Assign the provided JLabel to the icnLabel variable
    String icnPath;
    // Loop to load the image icons for animation
    for (int i = 0; i < 4; i++) {
      // Frames load from paths relative to the working directory: ./img/load1.gif to
      // ./img/load4.gif.
      icnPath = "./img/load" + (i + 1) + ".gif"; // Construct the path to the image icon
      icnA[i] = new ImageIcon(icnPath); // Load the image icon into the array
    }
  }

  // Override the run method to define the animation loop
  @Override
  public final void run() {
    // The flag starts true, so a stopAnimation call made before run starts still ends the loop.
    // Loop to continuously run the animation while doWork is true
    while (doWork) {
      icnLabel.setIcon(icnA[index]); // Set the icon of the icnLabel to the current image icon
      // Index cycles 0,1,2,3,0 so each frame shows for 500 ms.
      if (index == 3) // If the current index reaches the last image icon
        index = -1; // Reset the index to start from the first image icon
      index++; // Increment the index to move to the next image icon in the animation sequence
      // Sleep for half a second to control the animation speed
      try {
        Thread.sleep(500);
      } catch (InterruptedException ie) {
        // Ignored; the loop condition decides whether to stop
      }
    }
    // After stopping, the label is left on the first frame.
    icnLabel.setIcon(icnA[0]); // Set the icon of the icnLabel to the first image icon once stopped
  }

  // Method to stop the animation
  public final void stopAnimation() {
    // The flag is not volatile, so the loop may not see the change at once.
    doWork = false; // Set the doWork flag to false to stop the animation loop
    // Interrupt cuts the sleep short so the loop can check the flag without waiting the full 500
    // ms.
    this.interrupt(); // Interrupt the thread to immediately stop the animation
  }
}
