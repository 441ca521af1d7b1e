package impact.peacemaker.gui;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The user's settings, read once from config.properties in the working folder.
 */
public class UserConfigSettings
{
   private static final String       FILE_NAME  = "config.properties";

   private static UserConfigSettings fInstance  = null;

   private final Properties          fSettings  = new Properties();

   private UserConfigSettings()
   {
      // A relative name, so the file is read from the working folder of the run.
      try (InputStream in = new FileInputStream(FILE_NAME)) {
         fSettings.load(in);
      } catch (IOException e) {
         // A missing or unreadable file leaves the settings empty: every getter returns null and
         // isFullScreen false.
         System.err.println("Could not read " + FILE_NAME + ": " + e.getMessage());
      }
   }

   /**
    * Returns the settings, reading the file on the first call.
    */
   public static synchronized UserConfigSettings getInstance()
   {
      if (fInstance == null) {
         fInstance = new UserConfigSettings();
      }
      return fInstance;
   }

   /**
    * Returns the ISO code of the interface language.
    */
   public String getLang()
   {
      return fSettings.getProperty("lang");
   }

   /**
    * Tells whether the game window takes the whole screen.
    */
   public boolean isFullScreen()
   {
      // Only "true", in any case, turns full screen on; any other value or none means windowed.
      return Boolean.parseBoolean(fSettings.getProperty("fullScreen"));
   }

   /**
    * Returns the role the player takes in the game that starts.
    */
   public String getRole()
   {
      return fSettings.getProperty("role");
   }

   /**
    * Returns the difficulty of the game that starts.
    */
   public String getDifficulty()
   {
      return fSettings.getProperty("difficulty");
   }
}
