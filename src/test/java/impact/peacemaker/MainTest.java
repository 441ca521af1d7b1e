package impact.peacemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import impact.peacemaker.gui.Config;
import impact.peacemaker.gui.GameFrame;
import impact.peacemaker.gui.TutorialDialog;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests the start of the program and the copy of its bundled media.
 */
public class MainTest
{
   @Rule
   public TemporaryFolder fFolder = new TemporaryFolder();

   /**
    * The "mode" run skips the gate and opens the tutorial game, in demo mode.
    */
   @Test
   public void modeRunOpensTutorialGameInDemoMode()
   {
      System.setProperty("mode", "x");
      try {
         Main.main(new String[0]);
      } finally {
         System.clearProperty("mode");
      }

      GameFrame game = null;
      for (Frame frame : Frame.getFrames()) {
         if (frame instanceof GameFrame && frame.isDisplayable()) {
            game = (GameFrame) frame;
         }
      }
      assertNotNull(game);
      boolean tutorialShown = false;
      for (Component component : game.getLayeredPane().getComponents()) {
         tutorialShown |= component instanceof TutorialDialog && component.isShowing();
      }
      game.quitPressed();

      assertTrue(tutorialShown);
      assertEquals(Config.Mode.DEMO, Config.MODE);
      assertFalse(game.isDisplayable());
   }

   /**
    * Every resource is copied once; a later copy renews only the file named in ignore.
    */
   @Test
   public void fileManageKeepsCopiesButRenewsIgnoredFile() throws IOException
   {
      String tempDir = Config.TEMP_DIR;
      Config.TEMP_DIR = new File(fFolder.getRoot(), "media").getPath();
      try {
         Main.fileManage();
         assertEquals(88, new File(Config.TEMP_DIR).list().length);

         File kept = new File(Config.TEMP_DIR, "trailer.mp4");
         File renewed = new File(Config.TEMP_DIR, "Palestine_1_Intro.mp4");
         for (File file : new File[] { kept, renewed }) {
            try (FileWriter writer = new FileWriter(file)) {
               writer.write("x");
            }
         }
         Main.fileManage();

         assertEquals(1, kept.length());
         assertEquals(0, renewed.length());
      } finally {
         Config.TEMP_DIR = tempDir;
      }
   }
}
