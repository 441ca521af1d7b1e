package impact.peacemaker.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import impact.peacemaker.common.Variable;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import org.junit.After;
import org.junit.Test;

/**
 * Tests the tutorial's pages and its "Show me how" demonstrations.
 */
public class TutorialDialogTest
{
   /** The windowed frame's title bar offset that the demonstrations add. */
   private static final int Y_OFFSET = 29;

   private GameFrame        fGame;

   private InterfaceData    fData    = InterfaceData.getInstance();

   /**
    * Closes the game even when a test fails, so no window or log is left open.
    */
   @After
   public void quit()
   {
      if (fGame != null) {
         fGame.quitPressed();
      }
   }

   /**
    * A tutorial game opens with the intro, goes on with Next, jumps by page number, and leaves the
    * end page to interact.
    */
   @Test
   public void tutorialGamePages() throws BadLocationException
   {
      fGame = new GameFrame(true);
      TutorialDialog tutorial = find(TutorialDialog.class);
      assertEquals(fData.getMiscText("TUTORIAL_INTRO"), shownText(tutorial));

      tutorial.actionPerformed("next");
      assertEquals(fData.getTutorialItem(2).getText(), shownText(tutorial));

      tutorial.actionPerformed("12");
      // Tags are stripped since the document text holds none.
      assertEquals(fData.getMiscText("TUTORIAL_END").replaceAll("<[^>]*>", ""), shownText(tutorial));

      tutorial.actionPerformed("next");
      assertFalse(tutorial.isVisible());
      assertEquals(GameFrame.GameState.INTERACT, fGame.fGameState);
   }

   /**
    * Outside a tutorial game the first and last pages show their own items, and the end page has
    * no Next.
    */
   @Test
   public void otherGamePages() throws BadLocationException
   {
      fGame = new GameFrame(false);
      TutorialDialog tutorial = find(TutorialDialog.class);
      assertEquals(fData.getTutorialItem(1).getText(), shownText(tutorial));

      tutorial.actionPerformed("12");
      assertEquals(fData.getTutorialItem(12).getText(), shownText(tutorial));
      boolean nextShown = true;
      for (Component component : tutorial.getComponents()) {
         // The Next button is told apart by its x of 450.
         if (component instanceof LabeledActionButton && component.getX() == 450) {
            nextShown = component.isVisible();
         }
      }
      assertFalse(nextShown);
   }

   /**
    * Quit ends the game.
    */
   @Test
   public void quitEndsGame()
   {
      fGame = new GameFrame(true);
      find(TutorialDialog.class).actionPerformed("quit");
      assertFalse(fGame.isDisplayable());
   }

   /**
    * Languages written right to left give that orientation.
    */
   @Test
   public void languageOrientation()
   {
      assertFalse(InterfaceData.getLanguageOrientation("he").isLeftToRight());
      assertTrue(InterfaceData.getLanguageOrientation("en").isLeftToRight());
   }

   /**
    * The cities demonstration warns first; closed, the pointer clicks the city plot and the do
    * option, and the tutorial comes back on the next page.
    */
   @Test
   public void citiesDemoWarnsThenClicks() throws BadLocationException
   {
      final AtomicInteger clicks = new AtomicInteger();
      AWTEventListener counter = new AWTEventListener()
      {
         public void eventDispatched(AWTEvent aEvent)
         {
            if (aEvent.getID() == MouseEvent.MOUSE_CLICKED) {
               clicks.incrementAndGet();
            }
         }
      };
      // Counts every mouse click the toolkit dispatches, including those the demonstration makes.
      Toolkit.getDefaultToolkit().addAWTEventListener(counter, AWTEvent.MOUSE_EVENT_MASK);
      fGame = new GameFrame(true);
      TutorialDialog tutorial = find(TutorialDialog.class);
      tutorial.actionPerformed("2");
      // Page 2 then Next starts the cities demonstration.
      tutorial.actionPerformed("next");

      WarningDialog warning = find(WarningDialog.class);
      assertTrue(warning.isVisible());
      assertEquals(DialogPanel.toHtml(fData.getMiscText("WARNING")), warning.fTitleLabel.getText());
      // Triggered directly rather than clicked, so it adds nothing to the click count.
      warning.actionPerformed("option3");
      assertFalse(warning.isVisible());

      // Frame coordinates plus the title bar offset, since the demonstration moves the real
      // pointer.
      awaitPointer(862, 452 + Y_OFFSET);
      awaitShown(tutorial);
      // The last click can reach the event queue after the tutorial is back.
      for (int ii = 0; ii < 40 && clicks.get() < 2; ii++) {
         sleep();
      }
      Toolkit.getDefaultToolkit().removeAWTEventListener(counter);
      assertEquals(fData.getTutorialItem(3).getText(), shownText(tutorial));
      // Exactly two clicks: the city plot and the do option.
      assertEquals(2, clicks.get());
   }

   /**
    * The events demonstration goes to the target of the player's role.
    */
   @Test
   public void incitingDemoGoesToRoleTarget()
   {
      fGame = new GameFrame(true);
      // Set after the game starts, so it replaces the configured role for the demonstration.
      Variable.set("role", "Palestinian President");
      TutorialDialog tutorial = find(TutorialDialog.class);
      tutorial.actionPerformed("3");
      tutorial.actionPerformed("next");

      awaitPointer(287, 470 + Y_OFFSET);
      awaitShown(tutorial);
   }

   private <T> T find(Class<T> aType)
   {
      // Returns the first match in the layered pane.
      for (Component component : fGame.getLayeredPane().getComponents()) {
         if (aType.isInstance(component)) {
            return aType.cast(component);
         }
      }
      throw new AssertionError("No " + aType.getSimpleName());
   }

   private static String shownText(DialogPanel aDialog) throws BadLocationException
   {
      Document document = aDialog.fTextLabel.getDocument();
      // Trimmed since the rendered document adds whitespace around the text.
      return document.getText(0, document.getLength()).trim();
   }

   private void awaitPointer(int aX, int aY)
   {
      Point target = fGame.getLocationOnScreen();
      target.translate(aX, aY);
      // Up to 300 tries of 50 ms, about 15 seconds.
      for (int ii = 0; ii < 300; ii++) {
         if (MouseInfo.getPointerInfo().getLocation().equals(target)) {
            return;
         }
         sleep();
      }
      fail("The pointer never reached " + target);
   }

   private static void awaitShown(DialogPanel aDialog)
   {
      // Up to 400 tries of 50 ms, about 20 seconds.
      for (int ii = 0; ii < 400 && !aDialog.isVisible(); ii++) {
         sleep();
      }
      assertTrue(aDialog.isVisible());
   }

   private static void sleep()
   {
      try {
         Thread.sleep(50);
      } catch (InterruptedException e) {
         // An interrupted wait fails the test.
         throw new AssertionError(e);
      }
   }
}
