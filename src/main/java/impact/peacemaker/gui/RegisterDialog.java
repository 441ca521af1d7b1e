package impact.peacemaker.gui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Modal dialog, shown when no licence is present, that asks the user to register or to play the
 * demo.
 */
public class RegisterDialog extends JDialog
{
   private static final long serialVersionUID = 1L;

   /**
    * The choices of the dialog.
    */
   public enum Selection
   {
      REGISTER, DEMO
   };

   /** Stays null when the dialog is closed without a choice. */
   private Selection         fSelection       = null;

   /**
    * Builds the dialog over the splash frame; setVisible(true) blocks until the user chooses.
    */
   public RegisterDialog(JFrame aOwner)
   {
      // Modal, so setVisible(true) returns only once the dialog is disposed.
      super(aOwner, "Registration", true);
      // Closing by the window frame disposes the dialog without a choice, leaving fSelection null.
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);

      JPanel choices = new JPanel();
      choices.add(createChoice("Register", Selection.REGISTER));
      choices.add(createChoice("Play the demo", Selection.DEMO));

      JLabel message = new JLabel("No licence was found. Register now, or play the demo.");
      message.setBorder(BorderFactory.createEmptyBorder(15, 15, 5, 15));
      add(message, BorderLayout.CENTER);
      add(choices, BorderLayout.SOUTH);
      // Packed before centring so the centring uses the final size.
      pack();
      setLocationRelativeTo(aOwner);
   }

   private JButton createChoice(String aText, final Selection aSelection)
   {
      JButton button = new JButton(aText);
      button.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent aEvent)
         {
            // Set before dispose, so the choice is there when setVisible returns.
            fSelection = aSelection;
            dispose();
         }
      });
      return button;
   }

   /**
    * Returns the user's choice, or null when the dialog was closed without one.
    */
   public Selection getSelection()
   {
      return fSelection;
   }
}
