/*
 * Timer task that, while the canvas is running, advances its falling word and repaints.
 */
package game;

import java.util.TimerTask;

public class TimerWords extends TimerTask {

	public TimerWords(MainGameCanvas canvas)
	{
		this.canvas = canvas;
	}
	
	private MainGameCanvas canvas=null;
	
	public void run() {
		
		if(canvas.running)
		{
			canvas.fallingWords();
			canvas.repaint();
		}
	}
}
