/*
 * Checks the program's start through Main.main and the media copy through Main.fileManage, both of
 * which read the static Config values. The mode property and Config.TEMP_DIR are changed only
 * inside try blocks whose finally restores them, so later tests in the same JVM see the defaults.
 * The last test instead loads fresh copies of Main and Config in its own class loader, so its
 * TEMP_DIR change never reaches this loader's Config.
 */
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
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.net.URLStreamHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests the start of the program and the copy of its bundled media.
 */
public class MainTest
{
   /**
    * Gives each test an empty folder that JUnit deletes afterwards.
    */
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
      // Earlier tests may leave disposed GameFrames in Frame.getFrames(); only a displayable one
      // can be the game this run opened.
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
      // Quits before the checks, so the window and session log close even when a later assertion
      // fails.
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
         // The folder starts empty, so every listed entry comes from this first copy.
         assertEquals(88, new File(Config.TEMP_DIR).list().length);

         File kept = new File(Config.TEMP_DIR, "trailer.mp4");
         File renewed = new File(Config.TEMP_DIR, "Palestine_1_Intro.mp4");
         for (File file : new File[] { kept, renewed }) {
            try (FileWriter writer = new FileWriter(file)) {
               writer.write("x");
            }
         }
         Main.fileManage();

         // Each file now holds the one byte written above: trailer.mp4 must keep it, while the
         // ignored file must be rewritten and end at 0 bytes.
         assertEquals(1, kept.length());
         assertEquals(0, renewed.length());
      } finally {
         Config.TEMP_DIR = tempDir;
      }
   }

   /**
    * A resource stream that reports nothing available is still copied whole.
    */
   @Test
   public void fileManageCopiesStreamThatReportsNothingAvailable() throws Exception
   {
      final byte[] content = "trailer".getBytes("UTF-8");
      URLStreamHandler handler = new URLStreamHandler()
      {
         protected URLConnection openConnection(URL aUrl) throws IOException
         {
            // Any other lookup through this URL fails as a missing resource would.
            if (aUrl.getPath().endsWith("/trailer.mp4") == false) {
               throw new FileNotFoundException(aUrl.getPath());
            }
            return new URLConnection(aUrl)
            {
               public void connect()
               {
               }

               public InputStream getInputStream()
               {
                  return new ByteArrayInputStream(content)
                  {
                     // Reports 0 bytes available although the 7 bytes of "trailer" remain, so the
                     // copy must read until the end of the stream.
                     public int available()
                     {
                        return 0;
                     }
                  };
               }
            };
         }
      };
      URL classes = Main.class.getProtectionDomain().getCodeSource().getLocation();
      File tempDir = new File(fFolder.getRoot(), "media");
      // With a null parent and the stub URL first, Main and Config are loaded afresh from the
      // classes folder, and lookups try the stub before that folder.
      try (URLClassLoader loader = new URLClassLoader(new URL[] { new URL("media", "", -1, "/", handler), classes }, null)) {
         // Sets TEMP_DIR on this loader's Config, the one its Main reads.
         loader.loadClass(Config.class.getName()).getField("TEMP_DIR").set(null, tempDir.getPath());
         loader.loadClass(Main.class.getName()).getMethod("fileManage").invoke(null);
      }

      assertEquals(content.length, new File(tempDir, "trailer.mp4").length());
   }
}
