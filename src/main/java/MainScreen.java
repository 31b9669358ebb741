/*
 * Runs a six-runner race game on a MIDP canvas. keyPressed drives the menu and the settings, then
 * starts run on a new thread. That thread advances the runners every 100 ms until one reaches 100,
 * then settles money or rating. In JOCKEY mode, both the keys and the race thread's boost move the
 * player's runner through move.
 */
import java.util.Random;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

/**
 * The mode menu, then PUNTER or JOCKEY races
 */
public class MainScreen extends Canvas implements Runnable
{
	Random random = new Random();
	/** mode: -1 on the menu, 0 PUNTER, 1 JOCKEY; boost: -1 until the burst is used, then its steps left */
	int mode = -1, row, runner, bet, stake = 1, money = 100, rating, place, last, jump, boost;
	int[] odds = new int[6], pos = new int[6];
	boolean racing;
	
	public MainScreen(Display display)
	{
		newOdds();
	}
	
	void newOdds()
	{
		for(int i = 0; i < 6; i++)
		{
			odds[i] = 1 + random.nextInt(9);
		}
	}
	
	protected void keyPressed(int keyCode)
	{
		// Keys become digits relative to KEY_NUM0, where 6 steps right and 4 steps left; count is
		// how many rows the current list shows.
		int key = keyCode - KEY_NUM0, step = key == 6 ? 1 : key == 4 ? -1 : 0, count = mode < 0 ? 2 : mode == 0 ? 3 : 1;
		if(racing)
		{
			if(mode == 1)
			{
				// Only alternating 4 and 6 moves the runner, because pressing the same key twice
				// gives distance 0.
				move(step != 0 && key != last ? 2 : 0);
				jump = key == 2 ? 5 : jump;
				boost = key == 8 && boost < 0 ? 20 : boost;
			}
		}
		else if(key == 2 || key == 8)
		{
			row = (row + (key == 8 ? 1 : count - 1)) % count;
		}
		else if(mode < 0)
		{
			mode = key == 5 ? row : mode;
			row = key == 5 ? 0 : row;
		}
		else if(key == 5 && (mode == 1 || stake * (bet / 2 + 1) <= money))
		{
			// The check above needs two stakes for EACH/WAY, since bet/2+1 is 2 only for bet 2.
			racing = true;
			pos = new int[6];
			place = jump = 0;
			boost = -1;
			new Thread(this).start();
		}
		else if(row == 2)
		{
			stake = Math.max(1, stake + step + (key == 3 ? 10 : key == 1 ? -10 : 0));
		}
		else if(row == 1)
		{
			bet = (bet + 3 + step) % 3;
		}
		else
		{
			runner = (runner + 6 + step) % 6;
		}
		last = key;
		repaint();
	}
	
	/**
	 * Moves your runner on, but past a fence only when jumping.
	 */
	synchronized void move(int distance)
	{
		int to = pos[runner] + distance;
		// Positions fall in bands of 25, and moving into another band needs jump. From 24, a move
		// of 2 reaches band 1 and is refused; the cap at 75 leaves no band change after 76.
		if(jump > 0 || Math.min(to - 1, 75) / 25 == (pos[runner] - 1) / 25)
		{
			pos[runner] = to;
		}
	}
	
	public void run()
	{
		int best = 0;
		while(best < 100)
		{
			try
			{
				Thread.sleep(100);
			}
			catch(InterruptedException e)
			{
			}
			move(boost > 0 ? 1 : 0);
			boost -= boost > 0 ? 1 : 0;
			jump -= jump > 0 ? 1 : 0;
			for(int i = 0; i < 6; i++)
			{
				// Lower odds make faster runners: odds 1 gives steps of 0 to 3, odds 9 only 0 or
				// 1. In JOCKEY, the player's runner moves only by keys and boost.
				pos[i] += mode == 0 || i != runner ? random.nextInt(13 - odds[i]) / 3 : 0;
				best = Math.max(best, pos[i]);
			}
			repaint();
		}
		place = 1;
		for(int i = 0; i < 6; i++)
		{
			// Only runners strictly ahead count, so tied runners share a place.
			place += pos[i] > pos[runner] ? 1 : 0;
		}
		// With stake 50, odds 4 and place 2, win is -50 and placed is 50*4/4 = 50, so EACH/WAY
		// nets 0.
		int win = place == 1 ? stake * odds[runner] : -stake, placed = place < 4 ? stake * odds[runner] / 4 : -stake;
		rating += mode == 1 && place == 1 ? 1 : 0;
		money += mode == 1 ? 0 : bet == 0 ? win : bet == 1 ? placed : win + placed;
		newOdds();
		racing = false;
		repaint();
	}
	
	protected void paint(Graphics g)
	{
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0);
		String runnerRow = "Runner " + (runner + 1) + " " + odds[runner] + "/1";
		String[] rows = mode < 0 ? new String[] {"PUNTER", "JOCKEY"} : mode == 1 ? new String[] {runnerRow}
			: new String[] {runnerRow, "Bet " + new String[] {"WIN", "PLACE", "EACH/WAY"}[bet], "Stake " + stake};
		for(int i = 0; i < rows.length; i++)
		{
			g.drawString((i == row ? ">" : " ") + rows[i], 0, i * 15, 0);
		}
		if(mode >= 0)
		{
			g.drawString((mode == 0 ? "Money " + money : "Rating " + rating) + (place > 0 ? " Place " + place : ""), 0, 45, 0);
			// The fences in JOCKEY mode, and the post
			for(int x = mode == 1 ? 35 : 110; x <= 110; x += 25)
			{
				g.drawLine(x, 60, x, 130);
			}
			for(int i = 0; i < 6; i++)
			{
				g.drawString("" + (i + 1), pos[i] + 5, 60 + i * 12, 0);
			}
		}
	}
}
