package e;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class Project {

	public static void main(String[] args) {
		
		//Create a new frame 
		JFrame frame = new JFrame("Bricks Breaker");
		
		//Instantiate/"build" an object of type BrickPanel
		BrickPanel BPanel = new BrickPanel();
		
		//initalize default size of the frame
		frame.setSize(1000, 1200);
		
		// add BPanel to frame
		frame.add(BPanel);
		frame.repaint();
		
		// pack() replaces the 1000x1200 size with the panel's preferred 600x750.
		frame.pack();		
		frame.setVisible(true);
		frame.setFocusable(false);
		
		//track the window 
		frame.addWindowListener(new WindowAdapter() {
			//override windowClosing method
			@Override
			public void windowClosing(WindowEvent e) {
				// Closing the window also stops the timer thread.
				System.exit(0);
			}
		});
		
	}

}
