package impact.peacemaker.gui;

import javax.swing.Icon;
import javax.swing.SwingConstants;

/**
 * A dialog that shows a warning and the option buttons that answer it.
 */
public class WarningDialog extends DialogPanel implements ActionComponent
{
   private static final long   serialVersionUID = 1L;

   private static final String IMAGE            = "impact/peacemaker/resources/images/common/dialogs/warningDialog.png";

   private static final String OPTION3          = "option3";

   private Runnable            fOption3Action   = null;

   private boolean             fOption3Hides    = false;

   /**
    * Builds the warning at the given place in the game frame; Integer.MIN_VALUE centres it.
    */
   public WarningDialog(String aName, int aX, int aY, GameFrame aGameFrame)
   {
      // The same position serves both screen sizes, title and text spots are fixed, and both texts
      // start empty.
      super(aName, ResourceDB.loadImage(IMAGE), aX, aY, aX, aY, 10, 10, 20, 45, "", "", aGameFrame);
      // Sized here since DialogPanel has no layout manager, e.g. a 400-wide image gives a 380-wide
      // title.
      fTitleLabel.setSize(getWidth() - 20, 25);
      fTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
      // E.g. a 400x300 image gives a 360x210 text area, leaving room below for the option button.
      fTextScroll.setSize(getWidth() - 40, getHeight() - 90);
      add(fTextScroll);
   }

   /**
    * Sets the title of the warning.
    */
   public void setTitle(String aTitle)
   {
      fTitleLabel.setText(toHtml(aTitle));
   }

   /**
    * Sets the message of the warning.
    */
   public void setWarning(String aWarning)
   {
      setText(aWarning);
   }

   /**
    * Adds the third option button, labelled with the interface text of the key; a click runs the
    * action and, when aHides is true, hides the warning.
    */
   public void setOption3(String aKey, Runnable aAction, Icon aIcon, boolean aHides)
   {
      fOption3Action = aAction;
      fOption3Hides = aHides;
      // Centred and 100 wide, with its top 35 pixels above the dialog's bottom edge.
      ActionButton button = new ActionButton(OPTION3, getWidth() / 2 - 50, getHeight() - 35, 100, 22, this);
      LabeledActionButton option =
         new LabeledActionButton(toHtml(InterfaceData.getInstance().getMiscText(aKey)), button);
      option.setIcon(aIcon);
      add(option);
   }

   /**
    * Nothing happens on enter.
    */
   public void actionEntered(ActionButton aButton)
   {
   }

   /**
    * Runs the chosen option's action.
    */
   public void actionPerformed(String aAction)
   {
      if (OPTION3.equals(aAction)) {
         // setOption3 must have been called first, or there is no action to run; the action runs
         // before the hide.
         fOption3Action.run();
         if (fOption3Hides) {
            setHidden(true);
         }
      }
   }
}
