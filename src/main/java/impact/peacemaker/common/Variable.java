package impact.peacemaker.common;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's named variables, such as the player's role and the difficulty.
 */
public class Variable
{
   /**
    * Shared by every game in the run; a later set of the same name replaces the earlier value.
    */
   private static final Map<String, String> fValues = new HashMap<String, String>();

   /**
    * Sets the value of a variable.
    */
   public static void set(String aName, String aValue)
   {
      fValues.put(aName, aValue);
   }

   /**
    * Returns the value of a variable, or null when the game has not set it.
    */
   public static String toString(String aName)
   {
      return fValues.get(aName);
   }
}
