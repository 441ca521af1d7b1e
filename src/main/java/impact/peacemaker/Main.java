/*
 * Starts the game: unless the mode system property is set, it shows a splash frame, asks the user
 * to register when no license is found, and either sets Config.MODE to FULL or DEMO or exits; it
 * then loads user settings and passes the splash frame to Gui. fileManage separately copies video,
 * music and sound resources from the classpath into Config.TEMP_DIR, keeping files already there
 * except those on its ignore list. TempFrame and LogoPane make up the splash window, which draws
 * one background image at its natural size.
 */
package impact.peacemaker;

import impact.peacemaker.gui.Config;
import impact.peacemaker.gui.Gui;
import impact.peacemaker.gui.RegisterDialog;
import impact.peacemaker.gui.ResourceDB;
import impact.peacemaker.gui.UserConfigSettings;
import impact.peacemaker.protection.ProtectionSupport;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class Main
{
   /**
    * valid stays true unless the user picks DEMO in the register dialog. A true valid then
    * requires checkLicense to pass, or the process exits. A false valid skips the license check
    * and continues in demo mode.
    */
   public static void main(String[] aArgs)
   {
      // Cleared when the user picks the demo instead of registering
      boolean valid 		= true;
      
      // Set before any frame is created, so the AWT sees it when it starts up.
      System.setProperty("apple.awt.fullscreencapturealldisplays", "false");
      
      JFrame tempFrame 			= null;
      RegisterDialog regDia	= null;
      
      // With the mode property set, the license block is skipped: Config.MODE keeps whatever value
      // it already has, and Gui receives a null frame.
      if (System.getProperty("mode") == null) {
            tempFrame	= new TempFrame("PeaceMaker");
            regDia		= new RegisterDialog(tempFrame);
      
         tempFrame.setIconImage(ResourceDB.loadImage("impact/peacemaker/resources/images/common/installer/launch_icon_sm.png"));
         
         ProtectionSupport support = new ProtectionSupport(tempFrame, false);
         
         if (support.isLicensePresent() == false) {
            tempFrame.setVisible(true);
            regDia.setVisible(true);
            
            // The selection is read as soon as setVisible returns, so the dialog must already be
            // closed by then for the choice to count.
            RegisterDialog.Selection selection = regDia.getSelection();
            
            if (selection == RegisterDialog.Selection.DEMO) {
               valid 			= false;
               
               Config.MODE = Config.Mode.DEMO;
            }
         } 
         
         // Because of short-circuit evaluation, checkLicense runs only while valid is true. That
         // covers both a license that was already present and a user who went through the dialog
         // without picking DEMO.
         if (valid == true && support.checkLicense() == true) {
            Config.MODE = Config.Mode.FULL;
         } else {
            // Reached only when checkLicense failed for a non-demo user; a demo user falls through
            // to the GUI.
            if (valid == true) {
               System.exit(0);
            }
         }
      }
     
      // Read the config source
      UserConfigSettings.getInstance();
      
      new Gui(tempFrame);

   } 

   /**
    * Builds a map from classpath resource path to target file name, then copies each resource into
    * Config.TEMP_DIR. A target that already exists is left alone unless its name is in the ignore
    * list.
    */
   public static void fileManage()
   {
      File tempDir = new File(Config.TEMP_DIR);
      // mkdir creates only the last directory level, so the parent of TEMP_DIR must already exist.
      // Its result is not checked, so an existing directory is not an error.
      tempDir.mkdir();
      
      Map<String, String> map = new HashMap<String, String>();
      
      List<String> ignore = new ArrayList<String>();
     
      // map: key is the path of where the file is
      // value is the name that what it will be called in the temp dir
      
      String path = "impact/peacemaker/resources/video/";
       
      if (path.endsWith(File.separator) || path.endsWith("/")) {
         path = path.substring(0, path.length());
      }
     
      // Keys are class loader resource names, which always use "/" as the separator whatever the
      // platform.
      map.put(path + "trailer.mp4", "trailer.mp4");
      map.put(path + "Palestine_2_Inciting.mp4", "Palestine_2_Inciting.mp4");
      map.put(path + "Israel_2_Inciting.mp4", "Israel_2_Inciting.mp4");
      // Palestine_1_Intro is copied even when it already exists in the temp dir
      map.put(path + "Palestine_1_Intro.mp4", "Palestine_1_Intro.mp4");
      ignore.add("Palestine_1_Intro.mp4");
      
      map.put(path + "Israel_1_Intro.mp4", "Israel_1_Intro.mp4");
      map.put(path + "Palestine_3_Plot1.mp4", "Palestine_3_Plot1.mp4");
      map.put(path + "Israel_3_Plot1.mp4", "Israel_3_Plot1.mp4");
      map.put(path + "Israel_4_Plot2.mp4", "Israel_4_Plot2.mp4");
      map.put(path + "Palestine_4_Plot2.mp4", "Palestine_4_Plot2.mp4");
      map.put(path + "Israel_5_Plot3.mp4", "Israel_5_Plot3.mp4");
      map.put(path + "Palestine_5_Plot3.mp4", "Palestine_5_Plot3.mp4");
      map.put(path + "Israel_7_Lose1.mp4", "Israel_7_Lose1.mp4");
      map.put(path + "Palestine_7_Lose1.mp4", "Palestine_7_Lose1.mp4");
      map.put(path + "Israel_8_Lose2.mp4", "Israel_8_Lose2.mp4");
      map.put(path + "Palestine_8_Lose2.mp4", "Palestine_8_Lose2.mp4");
      map.put(path + "Israel_6_Win.mp4", "Israel_6_Win.mp4");
      map.put(path + "Palestine_6_Win.mp4", "Palestine_6_Win.mp4");
      
      map.put("impact/peacemaker/resources/sound/music/mus_Lp_Isr_Neg_ST.mp3", "mus_Lp_Isr_Neg_ST.mp3");
      map.put("impact/peacemaker/resources/sound/music/mus_LP_PA_Neg_ST.mp3", "mus_LP_PA_Neg_ST.mp3");
      map.put("impact/peacemaker/resources/sound/music/mus_LP_Isr_Pos_ST.mp3", "mus_LP_Isr_Pos_ST.mp3");
      map.put("impact/peacemaker/resources/sound/music/mus_LP_PA_Pos_ST.mp3", "mus_LP_PA_Pos_ST.mp3");
      map.put("impact/peacemaker/resources/sound/music/mus_LP_Isr_Neutral_ST.mp3", "mus_LP_Isr_Neutral_ST.mp3");
      map.put("impact/peacemaker/resources/sound/music/mus_LP_PA_Neutral_ST.mp3", "mus_LP_PA_Neutral_ST.mp3");
      map.put("impact/peacemaker/resources/sound/sfx/gui_MouseRoll_ST.wav", "gui_MouseRoll_ST.wav");
      map.put("impact/peacemaker/resources/sound/sfx/gui_MouseClick1_ST.wav", "gui_MouseClick1_ST.wav");
      map.put("impact/peacemaker/resources/sound/sfx/gui_MouseClick2_ST.wav", "gui_MouseClick2_ST.wav");
      map.put("impact/peacemaker/resources/sound/sfx/gui_MouseClick3_ST.wav", "gui_MouseClick3_ST.wav");
      map.put("impact/peacemaker/resources/sound/sfx/gui_RedDot_ST.wav", "gui_RedDot_ST.wav");
      map.put("impact/peacemaker/resources/sound/sfx/gui_WhiteDot_ST.wav", "gui_WhiteDot_ST.wav");
      map.put("impact/peacemaker/resources/sound/sfx/gui_BranchOpen_ST.wav", "gui_BranchOpen_ST.wav");
      map.put("impact/peacemaker/resources/sound/sfx/gui_BranchClose_ST.wav", "gui_BranchClose_ST.wav");
      map.put("impact/peacemaker/resources/sound/sfx/gui_ScreenSlide_ST.wav", "gui_ScreenSlide_ST.wav");
      map.put("impact/peacemaker/resources/sound/sfx/gui_MenuClose_ST.wav", "gui_MenuClose_ST.wav");
      map.put("impact/peacemaker/resources/sound/sfx/gui_TimePass.wav", "gui_TimePass.wav");
      map.put("impact/peacemaker/resources/sound/sfx/gui_TabSwitch_ST.wav", "gui_TabSwitch_ST.wav");
      
      String[] events = { "ais_Airplane_ST.wav", 
            "ais_AngryMen_ST.wav", 
            "ais_AngryMob_2_ST.wav", 
            "ais_AngryMob_ST.wav", 
            "ais_Applause_2_ST.wav", 
            "ais_Applause_3_ST.wav",
            "ais_Applause_4_ST.wav", 
            "ais_Applause_ST.wav", 
            "ais_Build_ST.wav", 
            "ais_Bulldoze_ST.wav", 
            "ais_Camera_ST.wav", 
            "ais_Cash_ST.wav",
            "ais_Cheer_2_ST.wav", 
            "ais_Cheer_3_ST.wav",
            "ais_Cheer_ST.wav", 
            "ais_ChurchBells_ST.wav", 
            "ais_Demolition_2_ST.wav",
            "ais_Demolition_ST.wav", 
            "ais_Fanfare_ST.wav", 
            "ais_GunAttack_2_ST.wav", 
            "ais_GunAttack_3_ST.wav", 
            "ais_GunAttack_4_ST.wav",
            "ais_GunAttack_ST.wav",
            "ais_Helicopter_ST.wav",
            "ais_Meeting_ST.wav",
            "ais_MissileAttack_ST.wav",
            "ais_MortarAttack_ST.wav",
            "ais_Mourn_ST.wav",
            "ais_Murmur_2_ST.wav",
            "ais_Murmur_ST.wav",
            "ais_News_2_ST.wav",
            "ais_News_ST.wav",
            "ais_PowerPlant_ST.wav",
            "ais_Protest_ST.wav",
            "ais_School_ST.wav",
            "ais_Seaport_2_ST.wav",
            "ais_Seaport_ST.wav",
            "ais_Siren_2_ST.wav",
            "ais_Siren_ST.wav",
            "ais_SuicideBomb_ST.wav",
            "ais_TelephoneDial_ST.wav",
            "ais_TelephoneRing1_ST.wav",
            "ais_TelephoneRing2_ST.wav",
            "ais_TrafficJam_ST.wav",
            "ais_Type_2_ST.wav",
            "ais_Type_ST.wav",
            "ais_Whisper_2_ST.wav",
            "ais_Whisper_ST.wav",
            "gui_Aggressive_ST.wav",
            "gui_Failure_ST.wav",
            "gui_Repetative_ST.wav",
            "gui_Suboptimal_ST.wav",
            "gui_Success_ST.wav"
      };
      // Every event sound sits in the same folder and keeps its own name, e.g. ais_Cash_ST.wav
      // maps to impact/peacemaker/resources/sound/events/ais_Cash_ST.wav.
      for (String event : events) {
         map.put("impact/peacemaker/resources/sound/events/" + event, event);
      }
      
      // Copy each resource into the temp dir
      Iterator<String> keys = map.keySet().iterator();
      
      // HashMap iteration order is unspecified, so the order of the copies, and of the console
      // messages, can differ from one run to the next.
      while (keys.hasNext() == true) {
         String key = keys.next();
         
         InputStream is = null;
         
         try {
            URL url = Main.class.getClassLoader().getResource(key);
            // A missing resource returns from the method at once, so every key not yet visited, in
            // whatever order the map yields them, is left uncopied.
            if (url == null) {
               System.err.println("Could not copy: " + key);
               return;
            } else {
               is = url.openStream();
            }
         } catch (IOException e1) {
            e1.printStackTrace();
            return;
         }

         // Resource names map to flat files, e.g. trailer.mp4 becomes TEMP_DIR/trailer.mp4.
         File destination = new File(Config.TEMP_DIR + File.separator + map.get(key));
         
         try {
            // A file that already exists is kept even if its content differs from the resource;
            // only names on the ignore list are overwritten on every call.
            if ((destination != null && destination.exists() == false) || ignore.contains(map.get(key))) {
               try {
                  OutputStream outputStream = new FileOutputStream(destination);
                  // The stream is copied in chunks until read reports its end, since available()
                  // may report less than is left.
                  byte[] buffer = new byte[8192];
                  int bytes;
                  while ((bytes = is.read(buffer)) != -1) {
                     outputStream.write(buffer, 0, bytes);
                  }
                  is.close();
                  outputStream.close();
                  is = null;
                  String output = key + " copied successfully to " + Config.TEMP_DIR + File.separator + map.get(key);
                  System.out.println(output);
               } catch (FileNotFoundException e) {
                  e.printStackTrace();
                  // A target file that cannot be opened ends all copying. Any other IOException
                  // reaches the outer catch, which moves on to the next key.
                  return;
               }
            } else {
               // When the copy is skipped, the input stream opened above is still closed here.
               is.close();
            }
         } catch (IOException e) {
            e.printStackTrace();
            continue;
         }
         
      }

   }
   
   /**
    * An undecorated-by-code JFrame that is centred on the screen and sized from the splash image.
    * Its close button does nothing, so the window stays up until code hides or disposes of it.
    */
   private static class TempFrame extends JFrame
   {
      /**
       * Initialised after super returns but before the constructor body runs, so the image is
       * available for the size calculation.
       */
      protected Image fBackground = ResourceDB.getImage("impact/peacemaker/resources/images/common/installer/splashPage.png");

      public TempFrame(String aTitle)
      {
         super(aTitle);
         
         // getWidth and getHeight return -1 while the image size is still unknown, so the image
         // must be fully loaded by the time this runs.
         Dimension d = new Dimension(fBackground.getWidth(this) + 4, fBackground.getHeight(this) + 25);

         Dimension size = Toolkit.getDefaultToolkit().getScreenSize();

         // Centres the frame on the screen. For example, a 600x400 image gives d = 604x425, and on
         // a 1920x1080 screen the frame goes to x = 960 - 302 = 658 and y = 540 - 212 = 328.
         setLocation(new Point((int) (size.getWidth() / 2 - d.width / 2), (int) (size.getHeight() / 2 - d.height / 2)));    
         this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
         
         setContentPane(new LogoPane(fBackground));
               
         // Setting both the preferred and the minimum size makes pack settle on d.
         setPreferredSize(d);
         setMinimumSize(d);
         
         pack();         
      }
   }

   /**
    * Paints a single image at the top-left corner at its own size, with no scaling to fit the
    * panel.
    */
   private static class LogoPane extends JPanel
   {
      private Image fBack;

      public LogoPane(Image aBack)
      {
         fBack = aBack;
      }

      public void paintComponent(Graphics aG)
      {
         super.paintComponent(aG);
         // A null image leaves only the default panel background.
         if (fBack != null)
            aG.drawImage(fBack, 0, 0, this);
      }
   }
}
