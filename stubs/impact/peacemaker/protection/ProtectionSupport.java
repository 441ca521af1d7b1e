/*
 * STAND-IN for the copy-protection and licence service, which can't be had here. No licence is
 * ever present, and every check is refused, for any caller, setting or date.
 */
package impact.peacemaker.protection;

import javax.swing.JFrame;

/**
 * Stand-in for the licence service: it finds no licence and refuses every check.
 */
public class ProtectionSupport
{
   /**
    * Takes the frame the service would attach its own windows to.
    */
   public ProtectionSupport(JFrame aFrame, boolean aSilent)
   {
   }

   /**
    * No licence is ever present.
    */
   public boolean isLicensePresent()
   {
      return false;
   }

   /**
    * Every check is refused.
    */
   public boolean checkLicense()
   {
      return false;
   }
}
