package impact.peacemaker.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * A hit area of a dialog that tells its ActionComponent of the pointer and of clicks while the
 * dialog is active. Standing alone it shows its action text.
 */
public class ActionButton extends JLabel
{
   private static final long     serialVersionUID = 1L;

   private final String          fAction;

   private final ActionComponent fComponent;

   /**
    * Places the hit area at the given bounds of its dialog.
    */
   public ActionButton(String aAction, int aX, int aY, int aWidth, int aHeight, ActionComponent aComponent)
   {
      // The label shows the action text only while it stands alone; LabeledActionButton clears it.
      super(aAction, SwingConstants.CENTER);
      fAction = aAction;
      fComponent = aComponent;
      setBounds(aX, aY, aWidth, aHeight);
      addMouseListener(new MouseAdapter()
      {
         public void mouseEntered(MouseEvent aEvent)
         {
            if (isDialogActive()) {
               fComponent.actionEntered(ActionButton.this);
            }
         }

         public void mouseClicked(MouseEvent aEvent)
         {
            if (isDialogActive()) {
               // The action string, not the button, goes to the component, so buttons with equal
               // actions act alike.
               fComponent.actionPerformed(fAction);
            }
         }
      });
   }

   private boolean isDialogActive()
   {
      // Looked up at each event, not at construction, since the button may be added to its dialog
      // later; outside any dialog it ignores the pointer.
      DialogPanel dialog = (DialogPanel) SwingUtilities.getAncestorOfClass(DialogPanel.class, this);
      return dialog != null && dialog.fActive;
   }
}
