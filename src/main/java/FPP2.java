/*
 * Runs a MIDlet with two screens: a MainScreen that has Quit and Help commands, and a fixed help
 * Form that has a Back command. One listener handles the commands from both screens. startApp
 * builds every command and screen before making MainScreen current. commandAction then switches
 * between the two screens or ends the MIDlet.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

/**
 * Simple main for launching Display
 */
public class FPP2 extends MIDlet implements CommandListener
{
	/**
	 * These are static so that commandAction can match incoming commands against the same
	 * instances attached in startApp; each startApp call replaces them.
	 */
	private static Command quitCommand, helpCommand, backCommand;
	private static MainScreen mainScreen;
	private static Display display;
	private static Form helpForm;
	
	public void startApp()
	{
		quitCommand = new Command("Quit", Command.EXIT, 1);
		helpCommand = new Command("Help", Command.HELP, 2);
		backCommand = new Command("Back", Command.SCREEN, 1);
		
		display = Display.getDisplay(this);						
		// MainScreen gets this MIDlet's Display, the same one used below to switch screens.
		mainScreen = new MainScreen(display);
		mainScreen.addCommand(quitCommand);
		mainScreen.addCommand(helpCommand);
		mainScreen.setCommandListener(this);
				
		helpForm = new Form("Help");
		helpForm.append("FIRST PAST THE POST 2 \n" );
		helpForm.append("\n");
		helpForm.append("PUNTER Mode: \n" );
		helpForm.append("Try and make as much money as possible by choosing the most profitable runner and bet for each race. \n" );
		helpForm.append("A WIN bet is the simplest bet and makes the most money but only if your selection comes in 1st. \n" );
		helpForm.append("A PLACE bet is more likely to return money as the horse can come in 1st, 2nd or 3rd but you will only get a quarter of the odds. \n" );
		helpForm.append("An EACH/WAY bet is a combination of a WIN and PLACE bets. \n" );
		helpForm.append("Use 2 and 8 to move up and down menus. 4 and 6 to alter selections and stakes or 1 and 3 to alter stakes in larger steps. \n" );
		helpForm.append("\n");
		helpForm.append("JOCKEY Mode: \n" );
		helpForm.append("Try and raise your jockey rating by winning races. \n" );
		helpForm.append("To race alternately tap 4 and 6. \n" );
		helpForm.append("To get a speed burst press 8. \n" );
		helpForm.append("Press 2 to jump. \n" );
		helpForm.append("Use 2 and 8 to move up and down menus. 4 and 6 to alter selections. \n" );
		helpForm.append("\n");
		helpForm.append("\t Enjoy. \n" );
		helpForm.append("gamesite.example" );
		// Back is attached only to the help form, so it can only return from help to the main
		// screen.
		helpForm.addCommand(backCommand);
		helpForm.setCommandListener(this);
      	
		Display.getDisplay(this).setCurrent(mainScreen);		
	}
	
	public void commandAction(Command com, Displayable dis)
	{
		if(com.equals(quitCommand))
		{
			// Quit calls the empty destroyApp and then notifyDestroyed, which tells the platform
			// the MIDlet has ended.
			destroyApp(false);
			notifyDestroyed();
		}
		else if(com.equals(helpCommand))
		{			
			Display.getDisplay(this).setCurrent(helpForm);
		}
		else if(com.equals(backCommand))
		{			
			Display.getDisplay(this).setCurrent(mainScreen);
		}
	}
	
	/**
	 * Nothing is released on pause; a later startApp call rebuilds all the commands and screens.
	 */
	public void pauseApp(){}
	
	public void destroyApp(boolean unconditional){}
}
