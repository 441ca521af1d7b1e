package impact.peacemaker.gui;

import java.awt.Font;
import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * Loads the game's images and fonts from the classpath.
 */
public class ResourceDB
{
   /**
    * Classpath names without a leading slash, as ClassLoader.getResource takes them.
    */
   private static final String IMAGES      = "impact/peacemaker/resources/images/common/";

   /** The Trebuchet MS face; Java's fallback stands in where it is not installed. */
   public static Font          fTrebucFont = new Font("Trebuchet MS", Font.PLAIN, 12);

   /** The background of the plot and tutorial dialogs. */
   public Image                plotDialogue = loadImage(IMAGES + "dialogs/plotDialogue.png");

   /** The icon of the buttons that go on. */
   public ImageIcon            buttonCheck  = new ImageIcon(loadImage(IMAGES + "buttons/buttonCheck.png"));

   /** The icon of the buttons that leave. */
   public ImageIcon            buttonX      = new ImageIcon(loadImage(IMAGES + "buttons/buttonX.png"));

   /**
    * Loads a classpath image completely.
    */
   public static Image loadImage(String aPath)
   {
      // ImageIcon waits until the image is loaded, so its size is known at once; DialogPanel sizes
      // itself from it.
      return new ImageIcon(ResourceDB.class.getClassLoader().getResource(aPath)).getImage();
   }

   /**
    * Loads a classpath image completely.
    */
   public static Image getImage(String aPath)
   {
      // Another name for loadImage; both give the same result.
      return loadImage(aPath);
   }
}
