package impact.peacemaker.gui;

/**
 * A component that its ActionButtons tell of the pointer entering them and of their clicks.
 */
public interface ActionComponent
{
   /**
    * Called when the pointer enters the button.
    */
   void actionEntered(ActionButton aButton);

   /**
    * Called when the button with this action is clicked.
    */
   void actionPerformed(String aAction);
}
