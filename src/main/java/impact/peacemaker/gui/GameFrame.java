package impact.peacemaker.gui;

import impact.peacemaker.common.Log;
import impact.peacemaker.common.Variable;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JLayeredPane;

/**
 * The game's window, which holds the game's dialogs in its layered pane.
 */
public class GameFrame extends JFrame
{
   private static final long   serialVersionUID     = 1L;

   /** The layer of the tutorial dialog; warnings show one above it. */
   public static final int     TUTORIAL_LAYER       = JLayeredPane.MODAL_LAYER.intValue();

   /**
    * Written to the session log as the event's id; GameFrameTest expects this exact text.
    */
   private static final String INCITING_EVENT_ID    = "INCITING_INCIDENT";

   /**
    * The states of the game.
    */
   public enum GameState
   {
      TUTORIAL, INTERACT
   };

   /** The state of the game. */
   GameState                   fGameState           = GameState.TUTORIAL;

   private final ResourceDB    fResources           = new ResourceDB();

   private final boolean       fTutorialMode;

   private boolean             fActionTutorialMode  = false;

   /**
    * Starts a game: sets its variables from the settings, opens the session log and shows the
    * window with the tutorial dialog.
    */
   public GameFrame(boolean aTutorialMode)
   {
      fTutorialMode = aTutorialMode;

      // Settings absent from config.properties are stored as null variables.
      UserConfigSettings settings = UserConfigSettings.getInstance();
      Variable.set("role", settings.getRole());
      Variable.set("difficulty", settings.getDifficulty());
      Log.open();

      // The size the dialogs are laid out for; in full screen the screen's size replaces it.
      setSize(1024, 768);
      // Closing goes through quitPressed, so the session log is closed before the frame is
      // disposed.
      setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
      addWindowListener(new WindowAdapter()
      {
         public void windowClosing(WindowEvent aEvent)
         {
            quitPressed();
         }
      });

      if (settings.isFullScreen()) {
         // Must come before the frame is displayable; setUndecorated throws once it is.
         setUndecorated(true);
         GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().setFullScreenWindow(this);
      } else {
         // A null component centres the window on the screen.
         setLocationRelativeTo(null);
         setVisible(true);
      }

      // Shown last, so the layered pane has the frame's final size when the dialog is placed.
      showDialog(new TutorialDialog(fResources.plotDialogue, this));
   }

   /**
    * Returns the game's images.
    */
   public ResourceDB getResources()
   {
      return fResources;
   }

   /**
    * Tells whether this is a tutorial game.
    */
   public boolean isTutorialMode()
   {
      return fTutorialMode;
   }

   /**
    * Adds a dialog at its layer when it is not there yet, and shows it.
    */
   public void showDialog(DialogPanel aDialog)
   {
      JLayeredPane pane = getLayeredPane();
      // A dialog already in the pane is only shown again, keeping its place and layer.
      if (aDialog.getParent() != pane) {
         // The layer must be an Integer object; a plain int would be taken as a position index.
         pane.add(aDialog, Integer.valueOf(aDialog.fLayer));
         aDialog.placeIn(pane.getSize());
      }
      aDialog.setHidden(false);
   }

   /**
    * Shows a warning above the tutorial, with the other dialogs inactive.
    */
   public void showWarningDialog(WarningDialog aWarning)
   {
      // One above the tutorial's layer, so the warning covers it.
      aWarning.setLayer(TUTORIAL_LAYER + 1);
      showDialog(aWarning);
      // Only the warning answers clicks and it comes to the front; setAllActive undoes this for
      // every dialog.
      setAllInactiveExceptDialogue(aWarning, true, true);
   }

   /**
    * Lets the buttons of all dialogs answer clicks.
    */
   public void setAllActive()
   {
      for (Component component : getLayeredPane().getComponents()) {
         if (component instanceof DialogPanel) {
            ((DialogPanel) component).fActive = true;
         }
      }
   }

   /**
    * Makes the buttons of all dialogs but one deaf to clicks; that one is made active or not, and
    * brought to the front of its layer when aToFront is true.
    */
   public void setAllInactiveExceptDialogue(DialogPanel aDialog, boolean aActive, boolean aToFront)
   {
      // Only DialogPanels are touched; other components of the layered pane are left as they are.
      for (Component component : getLayeredPane().getComponents()) {
         if (component instanceof DialogPanel) {
            ((DialogPanel) component).fActive = false;
         }
      }
      // Set after the loop, which would otherwise leave the chosen dialog inactive.
      aDialog.fActive = aActive;
      if (aToFront) {
         getLayeredPane().moveToFront(aDialog);
      }
   }

   /**
    * Sets the state of the game.
    */
   public void setGameState(GameState aState)
   {
      fGameState = aState;
   }

   /**
    * Returns the player's role.
    */
   public String getCurrentRole()
   {
      return Variable.toString("role");
   }

   /**
    * Fires the game's inciting incident and records it in the session log.
    */
   public void fireIncitingIncedent()
   {
      // Tab-separated with four tabs between Event and the id; GameFrameTest matches the line's
      // end exactly.
      Log.write(new Date() + "\t" + getCurrentRole() + "\tEvent\t\t\t\t" + INCITING_EVENT_ID);
   }

   /**
    * Turns the action-tutorial mode on or off.
    */
   public void setActionTuorialMode(boolean aOn)
   {
      fActionTutorialMode = aOn;
   }

   /**
    * Ends the game: closes the session log and the window.
    */
   public void quitPressed()
   {
      // The log is closed first, on every quit path including the window's close button.
      Log.close();
      dispose();
   }
}
