/*
 * Thread that cycles a label's icon through four frames from ./img/load1.gif to load4.gif, one
 * every 500 ms, until stopAnimation, then shows the first frame again. attachLabel has to run
 * before start, since it supplies the label and fills the frames.
 */
package fentavia;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

final class LoadingIconAnimator extends Thread

{



	JLabel iconLabel;



	boolean running;



	ImageIcon frames[];



	int frameIndex;

	
/**
 * construct a LoadingIconAnimator
 */
	LoadingIconAnimator()

	{



		iconLabel = new JLabel();

		running = true;

		frames = new ImageIcon[4];

		frameIndex = 0;
 



    }

	public final void attachLabel( final JLabel jl )

	{



		iconLabel = jl;



		for(int i = 0; i < 4; i++)

			frames[i] = new ImageIcon((new StringBuffer()).append("./img/load").append(i + 1).append(".gif").toString());



	}



	public final void run()

	{



		for(; running; )

		{

			iconLabel.setIcon(frames[frameIndex]);

			// Wraps after the last frame: -1 plus the increment below gives 0, so frames run 0, 1,
			// 2, 3, 0.
			if(frameIndex == 3)

				frameIndex = -1;

			frameIndex++;

			try

			{

				Thread.sleep(500L);

			}

			catch(InterruptedException e)

			{

			}

		}



		iconLabel.setIcon(frames[0]);



	}



	public final void stopAnimation()

	{



		running = false;

		// Interrupting cuts the current sleep short so the loop rechecks the cleared flag without
		// waiting out the 500 ms.
		interrupt();



	}



}
