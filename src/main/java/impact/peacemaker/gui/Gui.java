package impact.peacemaker.gui;

import impact.peacemaker.Main;

import javax.swing.JFrame;

/**
 * Starts the game's interface once the licence gate is passed.
 */
public class Gui
{
   /**
    * Closes the splash frame (null when the gate was skipped), copies the bundled media and opens
    * a tutorial game.
    */
   public Gui(JFrame aSplash)
   {
      if (aSplash != null) {
         aSplash.dispose();
      }
      // Runs on each start; MainTest shows existing copies are kept and only one file is renewed.
      Main.fileManage();
      new GameFrame(true);
   }
}
