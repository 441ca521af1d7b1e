/*
 * Runs a game from start to quit, then reads back the newest file in the logs folder. It checks
 * the header lines for the configured role and difficulty, and the last two lines for the column
 * header and the inciting event.
 */
package impact.peacemaker.gui;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

/**
 * Tests the session log that a game keeps.
 */
public class GameFrameTest
{
   /**
    * The log's header shows the configured role and difficulty, and its data the inciting event.
    */
   @Test
   public void sessionLogRecordsSettingsAndIncitingEvent() throws IOException
   {
      GameFrame game = new GameFrame(true);
      game.fireIncitingIncedent();
      game.quitPressed();

      File newest = null;
      // The newest log is the one whose name holds the largest number once its non-digits are
      // removed.
      for (File log : new File("logs").listFiles()) {
         if (newest == null || millisOf(log) > millisOf(newest)) {
            newest = log;
         }
      }
      List<String> lines = Files.readAllLines(newest.toPath());
      UserConfigSettings settings = UserConfigSettings.getInstance();

      assertTrue(lines.contains("Role:         " + settings.getRole()));
      assertTrue(lines.contains("Difficulty:   " + settings.getDifficulty()));
      assertTrue(lines.get(lines.size() - 2).startsWith("Date\tRole"));
      assertTrue(lines.get(lines.size() - 1).endsWith("\t" + settings.getRole() + "\tEvent\t\t\t\tINCITING_INCIDENT"));
   }

   private static long millisOf(File aLog)
   {
      // A name without digits leaves an empty string, which parseLong rejects with
      // NumberFormatException.
      return Long.parseLong(aLog.getName().replaceAll("\\D", ""));
   }
}
