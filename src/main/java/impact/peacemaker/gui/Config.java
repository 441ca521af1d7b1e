package impact.peacemaker.gui;

import java.io.File;

/**
 * Settings that hold for the whole run: the licence mode and the folder the bundled media are
 * copied to.
 */
public class Config
{
   /**
    * The modes the program runs in.
    */
   public enum Mode
   {
      /**
       * Ordinals follow this order, FULL 0 and DEMO 1; reordering changes them.
       */
      FULL, DEMO
   };

   /** The mode of this run; only a passed licence check sets FULL. */
   public static Mode   MODE     = Mode.DEMO;

   /** The folder that Main.fileManage copies the bundled media into. */
   public static String TEMP_DIR = System.getProperty("java.io.tmpdir") + File.separator + "impact_media";
}
