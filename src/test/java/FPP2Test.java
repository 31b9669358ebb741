/*
 * Starts the MIDlet headless in MicroEmulator before each test and drives its MainScreen. Tests
 * feed characters to keyPressed and fire the MIDlet's static commands by reflection, polling until
 * the display or race state changes.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * FPP2 as MicroEmulator starts it
 */
public class FPP2Test
{
	private FPP2 midlet;
	private MainScreen screen;
	
	@Before
	public void start() throws Exception
	{
		Headless.main(new String[] {"--usesystemclassloader", "FPP2"});
		midlet = (FPP2) MIDletBridge.getCurrentMIDlet();
		screen = (MainScreen) until(() -> current() != null);
	}
	
	private Displayable current()
	{
		return Display.getDisplay(midlet).getCurrent();
	}
	
	/**
	 * Polls every 10 ms with no timeout and returns whatever is then current.
	 */
	private Displayable until(BooleanSupplier condition) throws Exception
	{
		while(!condition.getAsBoolean())
		{
			Thread.sleep(10);
		}
		return current();
	}
	
	private void command(String name) throws Exception
	{
		Field field = FPP2.class.getDeclaredField(name);
		field.setAccessible(true);
		midlet.commandAction((Command) field.get(null), current());
	}
	
	private void press(String keys)
	{
		// Each character code is passed as a key code, so '5' maps to key 5 relative to KEY_NUM0.
		keys.chars().forEach(screen::keyPressed);
	}
	
	@Test
	public void helpBackAndQuit() throws Exception
	{
		press("85");
		command("helpCommand");
		Displayable help = until(() -> current() != screen);
		assertEquals("Help", help.getTitle());
		command("backCommand");
		assertSame(screen, until(() -> current() != help));
		assertEquals(1, screen.mode);
		command("quitCommand");
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}
	
	@Test
	public void punterRaceSettlesTheMoney() throws Exception
	{
		// Chooses PUNTER, runner 2, EACH/WAY and stake 101; the final 5 is refused because 202
		// exceeds the 100 money.
		press("5684833333333335");
		assertFalse(screen.racing);
		int odds = screen.odds[1];
		press("1111145");
		until(() -> !screen.racing);
		assertEquals(100 + (screen.place == 1 ? 50 * odds : -50) + (screen.place < 4 ? 50 * odds / 4 : -50), screen.money);
	}
	
	@Test
	public void jockeyRidesJumpsAndWins() throws Exception
	{
		press("85544");
		assertEquals(2, screen.pos[0]);
		press("64646464646464");
		// Seven alternating pairs from 2 would reach 30, but the fence stops the runner at 24.
		assertEquals(24, screen.pos[0]);
		press("264".repeat(25));
		until(() -> !screen.racing);
		assertEquals(1, screen.rating);
	}
}
