/*
 * Shows a borderless splash image centered on screen and draws the version string over it. The
 * constructor loads the image from VersionClass.SPLASH_PATH and waits for it, so the window can be
 * sized to the image. init, or run, then centers and shows the window. hide sleeps for the given
 * number of seconds before hiding it.
 */
package fentavia;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.Window;

public class SplashWindow extends Window

{
    Image splashImage;

    Toolkit toolkit;
    SplashWindow()
    {
        // A Window needs an owner frame; a new, never-shown Frame serves.
        super( new Frame() );
        splashImage = null;
        toolkit = Toolkit.getDefaultToolkit();
        setVisible( false );
        loadSplash( VersionClass.SPLASH_PATH );
    }

    private void loadSplash( String filename )
    {
        MediaTracker mediatracker = new MediaTracker( this );
        splashImage = toolkit.getImage( filename );
        if ( splashImage != null )
        {
            mediatracker.addImage( splashImage, 0 );
            try
            {
                // Blocks until the image has finished loading, so the width and height read below
                // are known. An interrupt just ends the wait early.
                mediatracker.waitForID( 0 );
            }
            catch ( InterruptedException interruptedexception )
            {
            }
            setSize( splashImage.getWidth( this ), splashImage.getHeight( this ) );
        }
    }

    public void hide(int delay)
    {
        try
        {
            // delay is in seconds, and the calling thread sleeps, so a call from the event thread
            // freezes the UI for that long.
            Thread.sleep(delay*1000);
        }
        catch ( Exception exception )
        {
        }
        setVisible( false );
    }

    public void init()
    {
        Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dimension1 = getSize();
        // getSize returns a copy, so this clamping affects only the centering, not the window's
        // size. A 1200-wide image on a 1024-wide screen is placed at x 0.
        if ( dimension1.width > dimension.width )
        {
            dimension1.width = dimension.width;
        }
        if ( dimension1.height > dimension.height )
        {
            dimension1.height = dimension.height;
        }
        setLocation( ( dimension.width - dimension1.width ) / 2, ( dimension.height - dimension1.height ) / 2 );
        if ( splashImage != null )
            setVisible( true );
    }

    public void paint( Graphics g )
    {
        if ( splashImage != null )
        {
            g.drawImage( splashImage, 0, 0, getBackground(), this );
        }
        g.setFont(new Font("Palatino Linotype",Font.BOLD | Font.ITALIC,22));
        g.setColor(VersionClass.FOREGROUND );
        // The version text is drawn at fixed offsets from VersionClass, even when there is no
        // image.
        g.drawString("v"+ VersionClass.VERSION, VersionClass.SPLASH_V_OFFSET_X, VersionClass.SPLASH_V_OFFSET_Y);
    }

    /**
     * An ordinary method that only calls init; it runs on whatever thread calls it.
     */
    public void run()
    {
        init();
    }
}
