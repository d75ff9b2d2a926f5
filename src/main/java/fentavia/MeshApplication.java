/*
 * Shows a splash window while the main frame is built, then centres the frame on screen (clamped
 * to the screen size), shows it and closes the splash. `main` exits with a notice once the current
 * time is past a fixed date; otherwise it sets the look and feel before building the application.
 */
package fentavia;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

public class MeshApplication {
    boolean packOnStart = false;

    //Construct the application
    public MeshApplication() {
       SplashWindow splash = new SplashWindow();
        splash.run();
        splash.setVisible(true);
        MeshMainFrame frame = new MeshMainFrame();
        //Validate frames that have preset sizes
        //Pack frames that have useful preferred size info, e.g. from their layout
        if (packOnStart) {
            frame.pack();
        }
        else {
            frame.validate();
        }
        //Center the window
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = frame.getSize();
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        frame.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        frame.setVisible(true);

        splash.hide(1);
        splash.dispose();
    }

    // Check version expired

    private static void showExpiredMessage()
    {
        JOptionPane.showMessageDialog(null,"Your Mesh NMS Tool is expired.\n" +
                                "Please contact the administrator\n" +
                                "to update the version.",
                                "EXPIRED VERSION",JOptionPane.INFORMATION_MESSAGE);
        // Ends the process as soon as the dialog is dismissed, so the caller's own exit never
        // runs.
        System.exit(0);
    }

    //Main method
    public static void main(String[] args) {

        // get version expiry date
        Date expDate = new Date(1225429200000L);

        // check if we have expired
        Date current = new Date();

        if( current.after(expDate) )
        {
            showExpiredMessage();
            System.exit(0);
        }


        try {
            LookAndFeel laf ;
            
            // Uses the look and feel from `VersionClass` when it returns one; otherwise the
            // platform's system look and feel. Failures are printed and startup goes on with the
            // default.
            if( (laf = VersionClass.getL_A_F()) != null  )
                UIManager.setLookAndFeel(VersionClass.getL_A_F());
            else
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        new MeshApplication();
    }
}
