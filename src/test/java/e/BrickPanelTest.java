package e;

import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.security.Permission;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class BrickPanelTest {

	// System.exit throws its status in place of ending the test JVM
	@BeforeClass
	public static void trapExit() {

		System.setSecurityManager(new SecurityManager() {

			public void checkPermission(Permission p) {}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
	}

	@AfterClass
	public static void freeExit() {
		System.setSecurityManager(null);
	}

	static String exit(Runnable r) {

		try {
			r.run();
		} catch(SecurityException e) {
			return e.getMessage();
		}
		return "no exit";
	}

	// runs Project.main on the event thread and stops the game's timer before its first tick
	static JFrame open() throws Exception {

		JFrame[] f = new JFrame[1];
		SwingUtilities.invokeAndWait(() -> {

			Project.main(null);
			Frame[] all = Frame.getFrames();
			f[0] = (JFrame) all[all.length - 1];
			panel(f[0]).timer.stop();
		});
		return f[0];
	}

	static BrickPanel panel(JFrame f) {
		return (BrickPanel) f.getContentPane().getComponent(0);
	}

	// a panel whose timer is stopped, so each tick() is one exact step
	static BrickPanel panel() throws Exception {

		BrickPanel[] p = new BrickPanel[1];
		SwingUtilities.invokeAndWait(() -> {

			p[0] = new BrickPanel();
			p[0].timer.stop();
		});
		return p[0];
	}

	static void tick(BrickPanel p, int n) {

		for(int i = 0; i < n; i++) {
			p.timer.getActionListeners()[0].actionPerformed(null);
		}
	}

	// holds a key down for n ticks, then lets it go
	static void hold(BrickPanel p, char c, int n) {

		p.getKeyListeners()[0].keyPressed(new KeyEvent(p, KeyEvent.KEY_PRESSED, 0, 0, 0, c));
		tick(p, n);
		p.getKeyListeners()[0].keyReleased(new KeyEvent(p, KeyEvent.KEY_RELEASED, 0, 0, 0, c));
	}

	@Test
	public void start() throws Exception {

		JFrame f = open();
		BrickPanel p = panel(f);

		assertEquals("Bricks Breaker", f.getTitle());
		assertTrue(f.isVisible());
		assertEquals(new Dimension(600, 750), p.getSize());
		assertEquals(273, p.posList.size());
		assertArrayEquals(new int[] {275, 650, 295, 605}, new int[] {p.x, p.y, p.ballX, p.ballY});
	}

	@Test
	public void paddleMovesWithinField() throws Exception {

		BrickPanel p = panel();

		hold(p, 'd', 1);
		assertEquals(280, p.x);
		tick(p, 1);
		assertEquals(280, p.x);

		hold(p, 'd', 100);
		assertEquals(550, p.x);
		hold(p, 'a', 200);
		assertEquals(0, p.x);
		hold(p, 'w', 200);
		assertEquals(0, p.y);
		hold(p, 's', 200);
		assertEquals(740, p.y);
	}

	@Test
	public void ballMovesAndTurnsBack() throws Exception {

		BrickPanel p = panel();

		tick(p, 1);
		assertArrayEquals(new int[] {296, 604}, new int[] {p.ballX, p.ballY});

		// top and left walls
		p.ballX = 1;
		p.ballY = 1;
		p.sideSpeed = -1;
		tick(p, 1);
		assertArrayEquals(new int[] {1, 1}, new int[] {p.sideSpeed, p.upSpeed});

		// right wall, as the ball's right side meets the edge
		p.ballX = 589;
		p.ballY = 400;
		tick(p, 1);
		assertEquals(-1, p.sideSpeed);

		// paddle top
		p.ballX = 300;
		p.ballY = 639;
		tick(p, 1);
		assertEquals(-1, p.upSpeed);

		// paddle moving up 5 px into the falling ball, past y - 10
		p.ballY = 636;
		p.upSpeed = 1;
		hold(p, 'w', 1);
		assertEquals(-1, p.upSpeed);
	}

	@Test
	public void ballBreaksTheBrickItMeets() throws Exception {

		// from below, the ball at x 316 to 326 under the right part of the brick at 286 to 326 and
		// not touching the one at 327: the lowest row's bottom is at y 300
		BrickPanel p = panel();
		p.ballX = 315;
		p.ballY = 301;
		tick(p, 1);
		assertBroken(p, 286, 290);
		assertEquals(1, p.upSpeed);

		// from above: the top row is at y 50
		p = panel();
		p.ballY = 39;
		p.upSpeed = 1;
		tick(p, 1);
		assertBroken(p, 286, 50);
		assertEquals(-1, p.upSpeed);

		// from the side, its top 3 px above the top row: the right column ends at x 572
		p = panel();
		p.ballX = 573;
		p.ballY = 48;
		p.sideSpeed = -1;
		tick(p, 1);
		assertBroken(p, 532, 50);
		assertEquals(1, p.sideSpeed);

		// from the left: the left column starts at x 40
		p = panel();
		p.ballX = 29;
		p.ballY = 56;
		tick(p, 1);
		assertBroken(p, 40, 50);
		assertEquals(-1, p.sideSpeed);
	}

	static void assertBroken(BrickPanel p, int x, int y) {

		assertEquals(272, p.posList.size());
		assertFalse(p.posList.stream().anyMatch(b -> b[0] == x && b[1] == y));
	}

	@Test
	public void ballPastBottomEndsGame() throws Exception {

		BrickPanel p = panel();
		p.ballY = 749;
		p.upSpeed = 1;
		assertEquals("exit 0", exit(() -> tick(p, 1)));
	}

	@Test
	public void closingWindowEndsGame() throws Exception {

		JFrame f = open();
		assertEquals("exit 0", exit(() -> f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING))));
	}
}
