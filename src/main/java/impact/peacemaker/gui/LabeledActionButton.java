package impact.peacemaker.gui;

import java.awt.Font;

import javax.swing.JLabel;

/**
 * A text and an icon at an ActionButton's place; the button, laid over them, takes the clicks.
 */
public class LabeledActionButton extends JLabel
{
   private static final long serialVersionUID = 1L;

   /**
    * Shows the text where the button stands and lays the button, without its own text, over it.
    */
   public LabeledActionButton(String aText, ActionButton aButton)
   {
      super(aText);
      // The label takes the button's bounds in the dialog, and the button moves to 0,0 inside it
      // so both cover one area.
      setBounds(aButton.getBounds());
      // Cleared so the button's text does not cover the label's.
      aButton.setText(null);
      aButton.setLocation(0, 0);
      add(aButton);
   }

   /**
    * Sets the font of the text.
    */
   public void setLabelFont(Font aFont)
   {
      setFont(aFont);
   }
}
