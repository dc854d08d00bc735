package e;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Random;

import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * Game panel: a keyboard-driven paddle, one ball and a grid of bricks, all advanced by a single
 * Swing timer.
 */
public class BrickPanel extends JPanel{
	 
	//initalize
	int  x, y;
	
	boolean up, left, right, down;

	Timer timer; // The timer object to make the motion
	
	ArrayList<int[]> posList; // arraylist of bricks holding coordinates x, y
	
	Random rand;
	
	int ballX, ballY, upSpeed, sideSpeed;
	
	
	//set up paddle, ball, key controls and bricks
	public BrickPanel() {
		
		x = 275;
		y = 650;
		
		up = false;
		right = false;
		down = false;
		left = false;
		
		rand = new Random();
		
		ballX = 295;
		ballY = 605;
		upSpeed = -1;
		sideSpeed = 1;
		
		posList = new ArrayList<int[]>();
		
		this.setPreferredSize(new Dimension(600, 750));
		this.setBackground(Color.gray);
		this.repaint();
		this.setVisible(true);
		// Focus is needed for the key listener to receive events.
		this.setFocusable(true);
		
		//initialize keylistener
		this.addKeyListener(new KeyListener() {
				
				public void keyPressed(KeyEvent e) {
					
					if(e.getKeyChar() == 'w') {
						
						up = true;
						
					}
					if(e.getKeyChar() == 'a') {
						
						left = true;
						
					}
					
					if(e.getKeyChar() == 's') {
						
						down = true;
						
					}
					if(e.getKeyChar() == 'd') {
						
						right = true;
						
					}
					
				}
			 
				public void keyReleased(KeyEvent e) {
					
					if(e.getKeyChar() == 'w') {
						
						up = false;
						
					}
					if(e.getKeyChar() == 'a') {
						
						left = false;
						
					}
					
					if(e.getKeyChar() == 's') {
						
						down = false;
						
					}
					if(e.getKeyChar() == 'd') {
						
						right = false;
						
					}
					
				}
				public void keyTyped(KeyEvent e) {}
			
			});
		
		// 13 columns (x 40 to 532) by 21 rows (y 50 to 290) gives 273 bricks, each 40x10 with 1 px
		// and 2 px gaps.
		for(int brickX = 40; brickX < 540; brickX += 41) {
			
			for(int brickY = 50; brickY <= 300; brickY += 12) {
				
				posList.add(new int[] {brickX, brickY});
				
			}
		}
		
		// Started once the bricks are in, as its ticks read and remove them.
		makeTimer();
		
	}
	
	//paint
	@Override
	public void paintComponent(Graphics g) {
		
		super.paintComponent(g);
		
		g.setColor(Color.white);
		g.fillRoundRect(x, y, 50, 10, 10, 10);
		
		for(int brick[] : posList) {
			
			g.fillRect(brick[0], brick[1], 40, 10);
			
		}
		
		g.setColor(Color.cyan);
		g.fillOval(ballX, ballY, 10, 10);	
	}
	
	//timer
	public void makeTimer() {
		
		// A 1 ms tick moves the paddle 5 px and the ball 1 px on each axis.
		timer = new Timer(1, e -> {
		
						if(up == true && y >= 5) {
							
							y -= 5;
							
						}

						// y stops at 740 and x at 550, so the 50 px paddle ends at the 600 px
						// edge.
						if(down == true && y <= 735) {
							
							y += 5;
					  		
						}
						if(left == true && x >= 5) {
							
							x -= 5;
							
						}

						if(right == true && x <= 545) {
							
							x += 5;
					  		
						}
						
						ballY += upSpeed;
						
						if(ballY <= 0){
							
							upSpeed = 1;
							
						}
						
						// The paddle moves 5 px a tick and can pass y - 10, so any ball bottom
						// from the paddle top to its bottom counts.
						if(ballY >= y - 10 && ballY <= y && ballX + 10 > x && ballX < x + 50) {
							
							upSpeed = -1;
							
						}
						
						if(ballY >= 750) {
							
							upSpeed = -1;
							
							// Letting the ball fall past the bottom ends the game.
							System.exit(0);
							
						}
						
						ballX += sideSpeed;
						
						if(ballX <= 0) {
							
							sideSpeed = 1;
							
						}
						if(ballX >= 590) {
							
							sideSpeed = -1;
							
						}
						
						// Runs after the move so hits use the new position.
						checkBox(); 
						repaint();
					});
		
		timer.start();
	}
	
	public void checkBox() {
		
		// An index loop is needed because bricks are removed mid-loop, which a for-each would
		// reject.
		for(int i = 0; i < posList.size(); i++) {
			
			int[] brick = posList.get(i);
				   
			// A brick counts along an axis when its middle is within 20 px (x) or 5 px (y) of the
			// ball's, so the ball meets one brick per row or column.
			if((brick[1] == ballY || brick[1] - 10 == ballY) && brick[0] >= ballX - 35 && brick[0] <= ballX + 5) {
				
				upSpeed = -upSpeed;
				posList.remove(i);
				// the next brick has moved into slot i
				i--;
				continue;
				
			}
			
			if((brick[1] == ballY || brick[1] == ballY - 10) && brick[0] >= ballX - 35 && brick[0] <= ballX + 5 ) {
				
				upSpeed = -upSpeed;
				posList.remove(i);
				i--;
				continue;
				
			}
			
			if((ballX + 10 == brick[0] || ballX == brick[0] + 40) && brick[1] <= ballY + 5 && brick[1] >= ballY - 5 ) {
				
				sideSpeed *= -1;
				posList.remove(i);
				i--;
				
			}
		}	
	}
}
