/*
 * Runs a twelve-page tutorial panel whose current page is held in fState: update() loads that
 * page's header and text from InterfaceData and its inset image from ResourceDB, and
 * paintComponent draws the inset over the dialog. Button actions arrive in actionPerformed, which
 * steps pages through next() and back() or jumps straight to a numbered page. When fShowAnimation
 * is set, update() also starts a scripted demo for the page on its own thread, which hides the
 * dialog, drives the real pointer with a Robot through animateCursor and holdMouse, clicks, then
 * shows the dialog again. fHolding, fCurrMouseX/Y and fYOffset are shared between the dialog and
 * those threads.
 */
package impact.peacemaker.gui;

import impact.peacemaker.resources.data.XmlTutorialItem;

import java.awt.AWTException;
import java.awt.ComponentOrientation;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Dialog that walks the player through the tutorial pages and can play a
 * scripted mouse demonstration for each page.
 */
public class TutorialDialog extends DialogPanel implements ActionComponent
{

   private static final long     serialVersionUID        = -3378817017883085320L;

   private Image                 fCurrTutImage           = ResourceDB
                                                               .loadImage("impact/peacemaker/resources/images/common/tutorial/01_opening.jpg");

   /**
    * Pixel positions and sizes used to lay out the title, text scroller, buttons, header label,
    * inset image and page-button row inside the dialog.
    */
   private static final int      TITLE_X                 = 7;

   private static final int      TITLE_Y                 = 13;

   /**
    * Not final: the constructor sets it to the full width of the plot dialogue image so the
    * centred title spans the whole dialog, and it is -1 only until then. Being static, it keeps
    * the value from the most recently built dialog.
    */
   private static int            TITLE_WIDTH             = -1;

   private static final int      TITLE_HEIGHT            = 25;

   private static final int      TEXT_X                  = 60;

   private static final int      TEXT_Y                  = 160;

   private static final int      TEXT_WIDTH              = 262;

   private static final int      TEXT_HEIGHT             = 310;

   private static final int      NEXT_X                  = 450;

   private static final int      NEXT_Y                  = 496;

   private static final int      NEXT_WIDTH              = 200;

   private static final int      NEXT_HEIGHT             = 20;

   private static final int      PREV_X                  = 500;

   private static final int      PREV_Y                  = 496;

   private static final int      PREV_WIDTH              = 75;

   private static final int      PREV_HEIGHT             = 20;

   private static final int      QUIT_X                  = 675;

   private static final int      QUIT_Y                  = 496;

   private static final int      QUIT_WIDTH              = 100;

   private static final int      QUIT_HEIGHT             = 20;

   private static final int      HEADER_X                = 150;

   private static final int      HEADER_Y                = 55;

   /**
    * Also computed in the constructor as image width minus HEADER_X minus QUIT_WIDTH, so for an
    * 800-pixel-wide image the header label is 800 - 150 - 100 = 550 pixels wide.
    */
   private static int            HEADER_WIDTH            = 0;

   private static final int      HEADER_HEIGHT           = 67;

   /**
    * Top-left corner at which paintComponent draws the current page's inset image.
    */
   private static final int      INSET_X                 = 323;

   private static final int      INSET_Y                 = 149;

   /**
    * Origin of the first of the twelve numbered page buttons; each later button sits
    * TUT_INIT_WIDTH pixels further right on the same row.
    */
   private static final int      TUT_INIT_X              = 320;

   private static final int      TUT_INIT_Y              = 456;

   private static final int      TUT_INIT_WIDTH          = 25;

   private static final int      TUT_INIT_HEIGHT         = 19;

   /**
    * Its action name "next" is the string actionPerformed matches; the caption and icon the player
    * sees come from fNextLabel, built around this button in init().
    */
   private ActionButton          fNext                   = new ActionButton("next", NEXT_X, NEXT_Y, NEXT_WIDTH,
                                                               NEXT_HEIGHT, this);

   /**
    * Action name "quit" routes to the quit branch of actionPerformed; its visible caption is built
    * in init().
    */
   private ActionButton          fQuit                   = new ActionButton("quit", QUIT_X, QUIT_Y, QUIT_WIDTH,
                                                               QUIT_HEIGHT, this);

   /**
    * Created in init() before the first update(), which dereferences it; its caption changes per
    * page and it is hidden on the last page outside tutorial mode.
    */
   private LabeledActionButton   fNextLabel              = null;

   /**
    * These static fonts are reassigned by every constructor call, so all instances share the fonts
    * set by the latest one, and they must be set before init() reads BUTTON_FONT.
    */
   private static Font           BUTTON_FONT;

   private static Font           TITLE_FONT;

   protected static Font         HEADER_FONT;

   protected static Font         TEXT_FONT;

   private static final int      START_MOUSE_X           = 450;

   private static final int      START_MOUSE_Y           = 450;

   /**
    * Last pointer position known to the cursor code, in screen coordinates once holdMouse or
    * animateCursor has run; the hold thread keeps moving the pointer back to this point.
    */
   private double                fCurrMouseX             = START_MOUSE_X;

   private double                fCurrMouseY             = NEXT_Y;

   /**
    * Loop condition of the hold thread started by holdMouse: true keeps the pointer pinned, false
    * lets that thread end at its next check, within about 10 ms.
    */
   private boolean               fHolding                = false;

   /**
    * When true, update() starts the current page's demo before loading its content;
    * actionPerformed toggles it around next() and page jumps so a page is first shown quietly and
    * its demo runs on the following Next press.
    */
   private boolean               fShowAnimation          = false;

   private boolean               fIsFullScreen           = false;

   /**
    * Added to every demo target's y coordinate when not in full screen; update() picks either this
    * value or 0.
    */
   private static final int      SCREEN_Y                = 29;

   private static final int      SCREEN_X                = 0;

   /**
    * Recomputed by each update() from the full-screen setting and read by the demo threads when
    * they build their targets.
    */
   private int                   fYOffset                = 0;

   /**
    * Image painted by paintComponent; replaced through setInset on every page change.
    */
   private Image                 fInset                  = null;

   /**
    * Header label above the text, showing the current tutorial item's header in upper case.
    */
   private JLabel                fFromLabel              = new JLabel();

   /**
    * Pages in display order: next() and back() step through this order, numbered buttons 1 to 12
    * map onto it, and update() loads tutorial item n for the n-th value.
    */
   public enum                   TutorialState
   {
      OPENING, CITIES, AI, GROUPS, POLLS, SCORE, ACTIONBAR, ACTIONMENU, ADVISORS, FEEDBACK, THRMOMETER, END
   };

   /**
    * Current page; each page change is followed by update() so text, captions and inset match it.
    */
   private TutorialState         fState                  = TutorialState.OPENING;

   /**
    * Builds the layout and then calls init(); the order matters because init() uses BUTTON_FONT
    * set here, and its closing update() writes into the labels configured here.
    */
   public TutorialDialog(Image plotDialog, GameFrame gameFrame)
   {
      super("tutorial", plotDialog, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, 0, 0,
                  0, 0, "", "", gameFrame);

      // Orientation for the configured language, applied to the title, text, header and button
      // labels.
      ComponentOrientation lang = InterfaceData.getLanguageOrientation(UserConfigSettings.getInstance().getLang());

      // Set custom font
      Font trebuchetDerived = ResourceDB.fTrebucFont;
      // Three of the four fonts derive from the shared Trebuchet font at different bold sizes; the
      // body text uses plain 15-point Arial.
      TITLE_FONT = trebuchetDerived.deriveFont(Font.BOLD, 18.0f);
      BUTTON_FONT = trebuchetDerived.deriveFont(Font.BOLD, 17.0f);
      TEXT_FONT = new Font("Arial", Font.PLAIN, 15);
      HEADER_FONT = trebuchetDerived.deriveFont(Font.BOLD, 24.0f);

      // replace the default font
      fTitleLabel.setFont(TITLE_FONT);

      // Adjust the position
      int xAdjust = 0;
      int yAdjust = -50;
      set1024x768Offset(xAdjust, yAdjust);
      
      setLayer(GameFrame.TUTORIAL_LAYER);

      // size the labels to the dialog image
      TITLE_WIDTH = fGameFrame.getResources().plotDialogue.getWidth(null);
      HEADER_WIDTH = fGameFrame.getResources().plotDialogue.getWidth(null) - HEADER_X - QUIT_WIDTH;
      fTitleLabel.setLocation(TITLE_X, TITLE_Y);
      fTitleLabel.setSize(TITLE_WIDTH, TITLE_HEIGHT);
      fTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
      fTitleLabel.setVerticalAlignment(SwingConstants.CENTER);
      fTitleLabel.setFont(TITLE_FONT);
      fTitleLabel.setComponentOrientation(lang);

      fTitleLabel.setText(DialogPanel.toHtml(InterfaceData.getInstance().getMiscText("TUTORIAL")));

      // text scroller
      fTextLabel.setSize(TEXT_WIDTH - 50, 5310); // large vertical expansion to
                                                 // accommodate long text
      fTextScroll.setLocation(TEXT_X, TEXT_Y);
      // The scroll viewport is 262 by 310 pixels at (60, 160), while the label scrolled inside it
      // is 212 pixels wide, 50 narrower than the viewport.
      fTextScroll.setSize(TEXT_WIDTH, TEXT_HEIGHT);

      fTextLabel.setFont(TEXT_FONT);
      fTextLabel.setComponentOrientation(lang);

      // the scroller with all the text on it
      add(fTextScroll);

      // from label
      add(fFromLabel);
      fFromLabel.setLocation(HEADER_X, HEADER_Y);
      fFromLabel.setSize(HEADER_WIDTH, HEADER_HEIGHT);
      fFromLabel.setVerticalAlignment(SwingConstants.BOTTOM);
      fFromLabel.setFont(HEADER_FONT);
      fFromLabel.setComponentOrientation(lang);

      init();
   }

   /**
    * Builds the Next and Quit labelled buttons and the twelve page buttons, then shows the first
    * page; fNextLabel must exist before update() runs.
    */
   private void init()
   {
      InterfaceData interfaceData = InterfaceData.getInstance();

      ComponentOrientation lang = InterfaceData.getLanguageOrientation(UserConfigSettings.getInstance().getLang());
      fNextLabel = new LabeledActionButton(toHtml(interfaceData.getMiscText("NEXT")), fNext);
      
      fNextLabel.setComponentOrientation(lang);
      fNextLabel.setLabelFont(BUTTON_FONT);
      fNextLabel.setIcon(fGameFrame.getResources().buttonCheck);
      add(fNextLabel);

      // The caption is upper-cased after toHtml, so the whole returned string, markup included, is
      // upper case.
      LabeledActionButton quitLabel =
         new LabeledActionButton(toHtml(interfaceData.getMiscText("QUIT")).toUpperCase(), fQuit);
      quitLabel.setComponentOrientation(lang);
      
      quitLabel.setLabelFont(BUTTON_FONT);
      quitLabel.setIcon(fGameFrame.getResources().buttonX);
      add(quitLabel);

      // Add a numbered button for each page so the user can jump around in
      // the tutorial
      for (int ii = 0; ii < 12; ii++)
      {
         // Buttons sit edge to edge: for ii = 0 the x is 320, for ii = 11 it is 320 + 25 * 11 =
         // 595.
         int curX = TUT_INIT_X + (TUT_INIT_WIDTH * ii);
         // The button's name, "1" to "12", is the action string actionPerformed uses to jump to
         // that page.
         ActionButton tutButton = new ActionButton(Integer.toString(ii + 1), curX, TUT_INIT_Y,
                     TUT_INIT_WIDTH, TUT_INIT_HEIGHT, this);

         fActionButtonList.add(tutButton);
         add(tutButton);
      }
      // Renders OPENING; fShowAnimation is still false here, so no demo starts.
      update();

   }

   /**
    * Only stores the image; update() calls repaint() afterwards so it appears.
    */
   private void setInset(Image inset)
   {
      fInset = inset;
   }

   /**
    * Moves one page back, staying on OPENING at the start, then refreshes; if fShowAnimation is
    * true at that moment, update() runs the demo of the page it lands on.
    */
   private void back()
   {
      switch (fState)
      {
         case OPENING:
            fState = TutorialState.OPENING;
            break;
         case CITIES:
            fState = TutorialState.OPENING;
            break;
         case AI:
            fState = TutorialState.CITIES;
            break;
         case GROUPS:
            fState = TutorialState.AI;
            break;
         case POLLS:
            fState = TutorialState.GROUPS;
            break;
         case SCORE:
            fState = TutorialState.POLLS;
            break;
         case ACTIONBAR:
            fState = TutorialState.SCORE;
            break;
         case ACTIONMENU:
            fState = TutorialState.ACTIONBAR;
            break;
         case ADVISORS:
            fState = TutorialState.ACTIONMENU;
            break;
         case FEEDBACK:
            fState = TutorialState.ADVISORS;
            break;
         case THRMOMETER:
            fState = TutorialState.FEEDBACK;
            break;
         case END:
            fState = TutorialState.THRMOMETER;
            break;
         default:
            break;
      }

      update();
   }

   /**
    * Moves one page forward, staying on END at the end, then refreshes the page with update().
    */
   private void next()
   {
      switch (fState)
      {
         case OPENING:
            fState = TutorialState.CITIES;
            break;
         case CITIES:
            fState = TutorialState.AI;
            break;
         case AI:
            fState = TutorialState.GROUPS;
            break;
         case GROUPS:
            fState = TutorialState.POLLS;
            break;
         case POLLS:
            fState = TutorialState.SCORE;
            break;
         case SCORE:
            fState = TutorialState.ACTIONBAR;
            break;
         case ACTIONBAR:
            fState = TutorialState.ACTIONMENU;
            break;
         case ACTIONMENU:
            fState = TutorialState.ADVISORS;
            break;
         case ADVISORS:
            fState = TutorialState.FEEDBACK;
            break;
         case FEEDBACK:
            fState = TutorialState.THRMOMETER;
            break;
         case THRMOMETER:
            fState = TutorialState.END;
            break;
         case END:
            fState = TutorialState.END;
            break;
         default:
            break;
      }

      update();
   }

   /**
    * Refreshes everything shown for fState: recomputes fYOffset, optionally starts the page's
    * demo, picks the tutorial item, loads the inset, sets the Next caption where the page defines
    * one, fills the header and text, and repaints.
    */
   private void update()
   {
      InterfaceData interfaceData = InterfaceData.getInstance();

      // windowed mode has a title bar offset
      fYOffset = (UserConfigSettings.getInstance().isFullScreen()) ? 0
                  : SCREEN_Y;

      XmlTutorialItem curTutItem = null;
      // Reset on every call so only the END case can hide the Next label or make the text
      // linkable.
      fNextLabel.setVisible(true);
      fTextLabel.setLinkable(false);

      switch (fState)
      {
         case OPENING:
            curTutItem = interfaceData.getTutorialItem(1);
            fNextLabel.setText(toHtml(InterfaceData.getInstance().getMiscText("NEXT")));
            setInset(ResourceDB
                        .loadImage("impact/peacemaker/resources/images/common/tutorial/01_opening.jpg"));
            break;
         case CITIES:
            // The demo is started before the page content is set; demos run on their own threads,
            // and this one first waits for a warning to close, so update() carries on at once.
            if (fShowAnimation)
            {
               // execute the cities demo
               showDoCityDemo();
            }

            // Only OPENING, CITIES and END (in tutorial mode) set the Next caption here; later
            // pages keep whatever caption was set before, and actionPerformed sets it again after
            // a numbered jump.
            fNextLabel.setText(toHtml(InterfaceData.getInstance().getMiscText("SHOW_ME_HOW")));
            curTutItem = interfaceData.getTutorialItem(2);
            setInset(ResourceDB
                        .loadImage("impact/peacemaker/resources/images/common/tutorial/02_cities.jpg"));
            break;
         case AI:
            if (fShowAnimation)
            {
               // execute the inciting demo
               showIncitingDemo();
            }

            curTutItem = interfaceData.getTutorialItem(3);
            setInset(ResourceDB
                        .loadImage("impact/peacemaker/resources/images/common/tutorial/03_ai.jpg"));
            break;
         case GROUPS:
            if (fShowAnimation)
            {
               // execute the groups demo
               showGroupsDemo();
            }

            curTutItem = interfaceData.getTutorialItem(4);
            setInset(ResourceDB
                        .loadImage("impact/peacemaker/resources/images/common/tutorial/04_groups.jpg"));
            break;
         case POLLS:
            if (fShowAnimation)
            {
               // execute the polls demo
               showPollsDemo();
            }
            curTutItem = interfaceData.getTutorialItem(5);
            setInset(ResourceDB
                        .loadImage("impact/peacemaker/resources/images/common/tutorial/05_polls.jpg"));
            break;

         case SCORE:
            if (fShowAnimation)
            {
               // execute the scores demo
               showScoresDemo();
            }

            curTutItem = interfaceData.getTutorialItem(6);
            setInset(ResourceDB
                        .loadImage("impact/peacemaker/resources/images/common/tutorial/06_score.jpg"));
            break;
         case ACTIONBAR:
            if (fShowAnimation)
            {
               // execute the actions bar demo
               showActionsBarDemo();
            }

            curTutItem = interfaceData.getTutorialItem(7);
            setInset(ResourceDB
                        .loadImage("impact/peacemaker/resources/images/common/tutorial/07_actionBar.jpg"));
            break;
         case ACTIONMENU:
            if (fShowAnimation)
            {
               // execute the action menu demo
               showActionDemo();
            }

            curTutItem = interfaceData.getTutorialItem(8);
            setInset(ResourceDB
                        .loadImage("impact/peacemaker/resources/images/common/tutorial/08_actionMenu.jpg"));
            break;
         case ADVISORS:
            if (fShowAnimation)
            {
               // execute the advisors demo
               showAdvisorsDemo();
            }
            curTutItem = interfaceData.getTutorialItem(9);
            setInset(ResourceDB
                        .loadImage("impact/peacemaker/resources/images/common/tutorial/09_advisors.jpg"));
            break;
         case FEEDBACK:
            if (fShowAnimation)
            {
               // execute the feedback demo
               showFeedbackDemo();
            }
            curTutItem = interfaceData.getTutorialItem(10);
            setInset(ResourceDB
                        .loadImage("impact/peacemaker/resources/images/common/tutorial/10_feedback.jpg"));
            break;
         case THRMOMETER:
            if (fShowAnimation)
            {
               // execute the thermometers demo
               showThermometersDemo();
            }
            curTutItem = interfaceData.getTutorialItem(11);
            setInset(ResourceDB
                        .loadImage("impact/peacemaker/resources/images/common/tutorial/11_thermometer.jpg"));
            break;
         case END:
            curTutItem = interfaceData.getTutorialItem(12);
            setInset(ResourceDB
                        .loadImage("impact/peacemaker/resources/images/common/tutorial/12_closing.jpg"));
            // Set here, so reaching END by any route leaves animation mode on.
            fShowAnimation = true;

            // in tutorial mode the end of tutorial button is named Interact
            if (fGameFrame.isTutorialMode())
            {
               fNextLabel.setText(toHtml(interfaceData.getMiscText("INTERACT")));
            }
            else
            {
               // Outside tutorial mode the last page has no Next label, leaving Quit or the page
               // buttons to leave it.
               fNextLabel.setVisible(false);
            }
            break;
         default:
            break;
      }

      // Every TutorialState has a case above that assigns curTutItem, so this check only guards
      // the default branch.
      if (curTutItem != null)
      {
         fFromLabel.setText(DialogPanel.toHtml(curTutItem.getHeader().toUpperCase()));

         // check if we are in a tutorial game
         if (fGameFrame.isTutorialMode())
         {
            // In a tutorial game the first and last pages use the fixed intro and end texts
            // instead of the item's own text.
            if (fState == TutorialState.OPENING)
            {
               setText(interfaceData.getMiscText("TUTORIAL_INTRO"));
            }
            else if (fState == TutorialState.END)
            {
               // Only the END text in tutorial mode is made linkable; the reset at the top of
               // update() turns this off again on any other page.
               fTextLabel.setLinkable(true);
               setText(interfaceData.getMiscText("TUTORIAL_END"));
            }
            else
            {
               setText(curTutItem.getText());
            }
         }
         else
         {
            setText(curTutItem.getText());
         }
      }

      // Repaint so paintComponent draws the newly loaded inset.
      repaint();
   }

   /**
    * Nothing happens on enter
    */
   public void actionEntered(ActionButton theAction)
   {

   }

   /**
    * ActionComponent interface implementation
    *
    */
   public void actionPerformed(String action)
   {
      // Handles the action strings of the Next, Quit and numbered buttons, plus "prev", which goes
      // to back(); any other string does nothing.
      if (action.equals("next"))
      {
         // On the last page Next leaves the tutorial: dialog hidden, frame fully active, game
         // switched to INTERACT.
         if (fState == TutorialState.END)
         {
            // hides the tutorial and changes the game state to INTERACT
            setHidden(true);
            fGameFrame.setAllActive();
            fGameFrame.setGameState(GameFrame.GameState.INTERACT);

         }
         else if (fShowAnimation)
         {
            // The first update() replays the current page with its demo; animation is then cleared
            // so next() refreshes the following page quietly, and set again so the following press
            // demos that page. On CITIES, for example, the city demo starts, the page becomes AI
            // without a demo, and the next press runs the inciting demo.
            update();
            fShowAnimation = false;
            next();
            fShowAnimation = true;
         }
         else
         {
            // Press from a quiet page such as OPENING or after a jump to page 1: advance without a
            // demo, then arm the animation for the next press. next() already calls update(), so
            // the second call refreshes the same page once more.
            next();
            update();
            fShowAnimation = true;
         }
      }
      else if (action.equals("prev"))
      {
         back();
      }
      else if (action.equals("quit"))
      {
         // Quit hides the dialog and reactivates the frame before handing over to the frame's quit
         // handling.
         setHidden(true);
         fGameFrame.setAllActive();
         fGameFrame.quitPressed();
      }
      else if (action.equals("1"))
      {
         // Jumping to page 1 leaves animation off, so the following Next advances quietly as from
         // the start.
         fState = TutorialState.OPENING;
         fShowAnimation = false;
         update();
         fNextLabel.setText(toHtml(InterfaceData.getInstance().getMiscText("NEXT")));
      }
      else if (action.equals("2"))
      {
         // Each jump renders the page quietly with animation off, then arms it so the next Next
         // press runs this page's demo before advancing; the caption is set afterwards because
         // update() sets one only for some pages.
         fState = TutorialState.CITIES;
         fShowAnimation = false;
         update();
         fShowAnimation = true;
         fNextLabel.setText(toHtml(InterfaceData.getInstance().getMiscText("SHOW_ME_HOW")));
      }
      else if (action.equals("3"))
      {
         fState = TutorialState.AI;
         fShowAnimation = false;
         update();
         fShowAnimation = true;
         fNextLabel.setText(toHtml(InterfaceData.getInstance().getMiscText("SHOW_ME_HOW")));
      }
      else if (action.equals("4"))
      {
         fState = TutorialState.GROUPS;
         fShowAnimation = false;
         update();
         fShowAnimation = true;
         fNextLabel.setText(toHtml(InterfaceData.getInstance().getMiscText("SHOW_ME_HOW")));
      }
      else if (action.equals("5"))
      {
         fState = TutorialState.POLLS;
         fShowAnimation = false;
         update();
         fShowAnimation = true;
         fNextLabel.setText(toHtml(InterfaceData.getInstance().getMiscText("SHOW_ME_HOW")));
      }
      else if (action.equals("6"))
      {
         fState = TutorialState.SCORE;
         fShowAnimation = false;
         update();
         fShowAnimation = true;
         fNextLabel.setText(toHtml(InterfaceData.getInstance().getMiscText("SHOW_ME_HOW")));
      }
      else if (action.equals("7"))
      {
         fState = TutorialState.ACTIONBAR;
         fShowAnimation = false;
         update();
         fShowAnimation = true;
         fNextLabel.setText(toHtml(InterfaceData.getInstance().getMiscText("SHOW_ME_HOW")));
      }
      else if (action.equals("8"))
      {
         fState = TutorialState.ACTIONMENU;
         fShowAnimation = false;
         update();
         fShowAnimation = true;
         fNextLabel.setText(toHtml(InterfaceData.getInstance().getMiscText("SHOW_ME_HOW")));
      }
      else if (action.equals("9"))
      {
         fState = TutorialState.ADVISORS;
         fShowAnimation = false;
         update();
         fShowAnimation = true;
         fNextLabel.setText(toHtml(InterfaceData.getInstance().getMiscText("SHOW_ME_HOW")));
      }
      else if (action.equals("10"))
      {
         fState = TutorialState.FEEDBACK;
         fShowAnimation = false;
         update();
         fShowAnimation = true;
         fNextLabel.setText(toHtml(InterfaceData.getInstance().getMiscText("SHOW_ME_HOW")));
      }
      else if (action.equals("11"))
      {
         fState = TutorialState.THRMOMETER;
         fShowAnimation = false;
         update();
         fShowAnimation = true;
         fNextLabel.setText(toHtml(InterfaceData.getInstance().getMiscText("SHOW_ME_HOW")));
      }
      else if (action.equals("12"))
      {
         // update() at END already sets fShowAnimation and either sets the caption or hides the
         // label; the caption set here only changes the text, so outside tutorial mode the label
         // stays hidden.
         fState = TutorialState.END;
         fShowAnimation = false;
         update();
         fShowAnimation = true;
         fNextLabel.setText(toHtml(InterfaceData.getInstance().getMiscText("INTERACT")));
      }

   }

   /**
    * Unlike the other demos, hides the dialog up front and waits for the player to close a
    * warning; only then does the close action start the Robot thread, whose pauses total 3.5
    * seconds.
    */
   public void showDoCityDemo()
   {
      final Thread t = new Thread()
      {
         public void run()
         {
            try
            {
               // Creating a Robot can throw AWTException; the catch below lets the thread still
               // restore the dialog and release the pointer hold.
               Robot robot = new Robot();

               // keeps the mouse in place
               holdMouse(robot);

               // Half-second pause with the pointer pinned before it starts moving.
               try
               {
                  sleep(500);
               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }

               // animates to the location of the city plot
               animateCursor(robot, 740, 245 + fYOffset);

               // "clicks" the city plot
               robot.mousePress(InputEvent.BUTTON1_MASK);
               // Together with the press above, this makes a left click at the target, where the
               // hold thread started by animateCursor keeps the pointer.
               robot.mouseRelease(InputEvent.BUTTON1_MASK);
               try
               {
                  // Three-second pause between the first click and the move to the second target.
                  sleep(3000);
               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }

               // animates to the do option
               animateCursor(robot, 862, 452 + fYOffset);

               // clicks the action demo
               robot.mousePress(InputEvent.BUTTON1_MASK);
               robot.mouseRelease(InputEvent.BUTTON1_MASK);
            }
            catch (AWTException e)
            {
               e.printStackTrace();
            }

            // Makes the dialog the only active element again and shows it; this runs even when
            // Robot creation failed.
            fGameFrame.setAllInactiveExceptDialogue(TutorialDialog.this, true, true);
            fGameFrame.showDialog(TutorialDialog.this);
            // Clearing the flag lets the hold thread from the last animateCursor exit, so the
            // pointer is free again.
            fHolding = false;

         }

      };

      // shows the warning as soon as you move to this demo; the demo starts
      // when the warning is closed
      setHidden(true);
      // The frame is made active while the warning is up and the demo plays; the demo thread
      // brings the dialog back when it finishes.
      fGameFrame.setAllActive();

      // Runs when the warning's CLOSE option is chosen, starting the demo thread set up above.
      Runnable closeAction = new Runnable()
      {
         public void run()
         {
            t.start();
         }// end run
      }; // end runnable

      // the implementation of the warning that will come up
      InterfaceData interfaceData = InterfaceData.getInstance();
      WarningDialog warning = new WarningDialog("tutorial warning", Integer.MIN_VALUE,
                  Integer.MIN_VALUE, fGameFrame);
      warning.setTitle(interfaceData.getMiscText("WARNING"));
      warning.setWarning(interfaceData.getMiscText("TUTORIAL_WARNING"));
      warning.setOption3("CLOSE", closeAction, fGameFrame.getResources().buttonCheck, true);
      fGameFrame.showWarningDialog(warning);

   }

   /**
    * Fires the frame's inciting incident, then clicks three points in turn with the first target
    * chosen by the player's role name; its pauses add up to 8 seconds.
    */
   public void showIncitingDemo()
   {
      final Thread t = new Thread()
      {
         public void run()
         {
            try
            {
               Robot robot = new Robot();
               holdMouse(robot);

               // Unlike the city demo, the dialog is hidden and the frame activated inside the
               // thread, after the pointer is pinned.
               setHidden(true);
               fGameFrame.setAllActive();

               // The incident fires while the dialog is hidden; the one-second pause follows
               // before the cursor moves.
               fGameFrame.fireIncitingIncedent();

               try
               {
                  sleep(1000);

               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }

               // the target depends on the player's role
               if (fGameFrame.getCurrentRole().equals("Israeli Prime Minister"))
               {
                  animateCursor(robot, 732, 204 + fYOffset);
               }
               else
               {
                  animateCursor(robot, 287, 470 + fYOffset);
               }

               robot.mousePress(InputEvent.BUTTON1_MASK);
               robot.mouseRelease(InputEvent.BUTTON1_MASK);

               try
               {
                  sleep(3000);
               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }

               // After three seconds, second target and click; after 3.5 more seconds, third
               // target and click; a final half-second pause precedes the restore.
               animateCursor(robot, 693, 463 + fYOffset);

               robot.mousePress(InputEvent.BUTTON1_MASK);
               robot.mouseRelease(InputEvent.BUTTON1_MASK);

               try
               {
                  sleep(3500);
               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }

               animateCursor(robot, 832, 509 + fYOffset);

               robot.mousePress(InputEvent.BUTTON1_MASK);
               robot.mouseRelease(InputEvent.BUTTON1_MASK);

               try
               {
                  sleep(500);
               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }

            }
            catch (AWTException e)
            {
               e.printStackTrace();
            }

            fGameFrame.setAllInactiveExceptDialogue(TutorialDialog.this, true, true);
            fGameFrame.showDialog(TutorialDialog.this);
            fHolding = false;

         }
      };

      t.start();
   }

   /**
    * Clicks one point, waits three seconds, then clicks a second point; pauses total 5 seconds
    * plus cursor travel.
    */
   public void showGroupsDemo()
   {
      final Thread t = new Thread()
      {
         public void run()
         {
            try
            {
               Robot robot = new Robot();
               holdMouse(robot);

               setHidden(true);
               fGameFrame.setAllActive();

               try
               {
                  sleep(1000);

               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }

               // this is the location of the group plot
               animateCursor(robot, 531, 718 + fYOffset);

               robot.mousePress(InputEvent.BUTTON1_MASK);
               robot.mouseRelease(InputEvent.BUTTON1_MASK);

               try
               {
                  sleep(3000);
               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }

               // move button action
               animateCursor(robot, 817, 484 + fYOffset);

               // perform the move action
               robot.mousePress(InputEvent.BUTTON1_MASK);
               robot.mouseRelease(InputEvent.BUTTON1_MASK);

               try
               {
                  sleep(1000);
               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }

            }
            catch (AWTException e)
            {
               e.printStackTrace();
            }

            fGameFrame.setAllInactiveExceptDialogue(TutorialDialog.this, true, true);
            fGameFrame.showDialog(TutorialDialog.this);
            fHolding = false;
         }
      };

      t.start();
   }

   /**
    * Three move, pause, click rounds, each with a one-second pause between arriving and clicking
    * so the pointer rests on the target; three-second pauses separate the rounds.
    */
   public void showPollsDemo()
   {
      final Thread t = new Thread()
      {
         public void run()
         {
            try
            {
               Robot robot = new Robot();
               holdMouse(robot);

               setHidden(true);
               fGameFrame.setAllActive();

               try
               {
                  sleep(1000);

               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }// end catch

               // moves the mouse to the Poll List button
               animateCursor(robot, 840, 658 + fYOffset);

               try
               {
                  sleep(1000);

               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }// end try

               // opens the poll list dialog
               robot.mousePress(InputEvent.BUTTON1_MASK);
               robot.mouseRelease(InputEvent.BUTTON1_MASK);

               try
               {
                  sleep(3000);
               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }// end catch

               // animates to a poll entry
               animateCursor(robot, 620, 720 + fYOffset);

               try
               {
                  sleep(1000);

               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }// end catch

               // opens the details of the poll
               robot.mousePress(InputEvent.BUTTON1_MASK);
               robot.mouseRelease(InputEvent.BUTTON1_MASK);

               try
               {
                  sleep(3000);
               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }// end catch

               // animates to the move button of the poll details
               animateCursor(robot, 817, 483 + fYOffset);

               try
               {
                  sleep(1000);

               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }// end catch

               // clicks the move button
               robot.mousePress(InputEvent.BUTTON1_MASK);
               robot.mouseRelease(InputEvent.BUTTON1_MASK);

               try
               {
                  sleep(1000);
               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }// end catch

            }
            catch (AWTException e)
            {
               e.printStackTrace();
            }

            fGameFrame.setAllInactiveExceptDialogue(TutorialDialog.this, true, true);
            fGameFrame.showDialog(TutorialDialog.this);
            fHolding = false;

         }// end run

      }; // end thread

      t.start();

   }// end show polls demo

   /**
    * Two move, pause, click rounds; the first target is the same point the thermometer demo visits
    * first.
    */
   public void showScoresDemo()
   {
      final Thread t = new Thread()
      {
         public void run()
         {
            try
            {
               Robot robot = new Robot();
               holdMouse(robot);

               setHidden(true);
               fGameFrame.setAllActive();

               try
               {
                  sleep(1000);

               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }// end catch

               // moves to the nation icon for the scores demo
               animateCursor(robot, 129, 716 + fYOffset);

               try
               {
                  sleep(1000);
               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }// end catch

               // opens the score dialog
               robot.mousePress(InputEvent.BUTTON1_MASK);
               robot.mouseRelease(InputEvent.BUTTON1_MASK);

               try
               {
                  sleep(3000);
               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }// end catch

               // moves to the move button of the score dialog
               animateCursor(robot, 824, 485 + fYOffset);

               try
               {
                  sleep(1000);

               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }// end catch

               // clicks the move button
               robot.mousePress(InputEvent.BUTTON1_MASK);
               robot.mouseRelease(InputEvent.BUTTON1_MASK);

               try
               {
                  sleep(1000);
               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }// end try

            }
            catch (AWTException e)
            {
               e.printStackTrace();
            }// end catch

            fGameFrame.setAllInactiveExceptDialogue(TutorialDialog.this, true, true);
            fGameFrame.showDialog(TutorialDialog.this);
            fHolding = false;

         }// end run
      };// end runnable action
      t.start();

   }// end showScoresDemo

   /**
    * Clicks a point near the left edge of each of three rows, sweeping right to x = 700 after each
    * click, then clicks a fourth point; apart from the opening second there are no pauses, so
    * cursor travel sets the pace.
    */
   public void showActionsBarDemo()
   {

      final Thread showActionBar = new Thread()
      {
         public void run()
         {
            try
            {
               Robot robot = new Robot();

               // keeps the mouse in place
               holdMouse(robot);

               // hides the tutorial while the demo runs
               setHidden(true);
               fGameFrame.setAllActive();

               // sleep for a sec
               try
               {
                  sleep(1000);
               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }

               // moves the mouse to the caret on the first header bar
               animateCursor(robot, 38, 153 + fYOffset);

               // clicks the caret
               robot.mousePress(InputEvent.BUTTON1_MASK);
               robot.mouseRelease(InputEvent.BUTTON1_MASK);

               // animates the mouse to the right from its current position
               animateCursor(robot, 700, 153 + fYOffset);

               // animates the mouse to the caret on the second header bar
               animateCursor(robot, 39, 252 + fYOffset);

               // clicks the caret
               robot.mousePress(InputEvent.BUTTON1_MASK);
               robot.mouseRelease(InputEvent.BUTTON1_MASK);

               // animates the mouse to the right from its current position
               animateCursor(robot, 700, 252 + fYOffset);

               // animates the mouse to the caret on the third header bar
               animateCursor(robot, 40, 351 + fYOffset);

               // clicks the caret
               robot.mousePress(InputEvent.BUTTON1_MASK);
               robot.mouseRelease(InputEvent.BUTTON1_MASK);

               // animates the mouse to the right from its current position
               animateCursor(robot, 700, 351 + fYOffset);

               // animates to the Do Action button
               animateCursor(robot, 470, 569 + fYOffset);

               // clicks on the Do Actions button
               robot.mousePress(InputEvent.BUTTON1_MASK);
               robot.mouseRelease(InputEvent.BUTTON1_MASK);

            }
            catch (AWTException e)
            {
               e.printStackTrace();
            }

            fGameFrame.setAllInactiveExceptDialogue(TutorialDialog.this, true, true);
            fGameFrame.showDialog(TutorialDialog.this);
            fHolding = false;

         }
      };

      showActionBar.start();
   }

   /**
    * created to simulate mouse action for the action demo
    */

   public void showActionDemo()
   {
      // Two clicks, two moves without clicks, then a final click; pauses are one second except for
      // the half second between the two plain moves.
      final Thread t = new Thread()
      {
         public void run()
         {
            try
            {
               Robot robot = new Robot();

               // caches the location of the current mouse location
               holdMouse(robot);

               // turns off the hit area
               setHidden(true);
               fGameFrame.setAllActive();

               try
               {
                  sleep(1000);

               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }

               // moves the mouse to the action category
               animateCursor(robot, 40, 250 + fYOffset);

               // clicks on the category
               robot.mousePress(InputEvent.BUTTON1_MASK);
               robot.mouseRelease(InputEvent.BUTTON1_MASK);

               try
               {
                  sleep(1000);

               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }

               // moves the mouse over an action of the list
               animateCursor(robot, 265, 251 + fYOffset);

               // selects the action
               robot.mousePress(InputEvent.BUTTON1_MASK);
               robot.mouseRelease(InputEvent.BUTTON1_MASK);

               try
               {
                  sleep(1000);

               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }// end catch

               // These two moves have no click; the pointer only passes over and rests on each
               // point.
               animateCursor(robot, 304, 296 + fYOffset);

               try
               {
                  sleep(500);
               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }

               animateCursor(robot, 305, 377 + fYOffset);

               try
               {
                  sleep(1000);

               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }

               // animates the mouse to the action button
               animateCursor(robot, 832, 505 + fYOffset);

               // clicks on the action button
               robot.mousePress(InputEvent.BUTTON1_MASK);
               robot.mouseRelease(InputEvent.BUTTON1_MASK);

               try
               {
                  sleep(1000);

               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }

            }
            catch (AWTException e)
            {
               e.printStackTrace();
            }

            // turns the hit area back on
            fGameFrame.setAllInactiveExceptDialogue(TutorialDialog.this, true, true);
            fGameFrame.showDialog(TutorialDialog.this);
            fHolding = false;
         }// end run
      };// end runnable
      t.start();

   }// end showActionDemo

   /**
    * created to simulate mouse action for the advisors demo
    */

   public void showAdvisorsDemo()
   {
      // Opens with the same two clicks as the action demo, then clicks a third point, pauses three
      // seconds and clicks two further points.
      final Thread advisors = new Thread()
      {
         public void run()
         {
            try
            {
               Robot robot = new Robot();

               // caches the location of the current mouse location
               holdMouse(robot);

               // turns off the hit area
               setHidden(true);
               fGameFrame.setAllActive();

               try
               {
                  sleep(1000);

               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }

               // moves the mouse to the action category
               animateCursor(robot, 40, 250 + fYOffset);

               // selects the category header
               robot.mousePress(InputEvent.BUTTON1_MASK);
               robot.mouseRelease(InputEvent.BUTTON1_MASK);

               try
               {
                  sleep(1000);

               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }// end catch

               // moves the cursor to an option of the list
               animateCursor(robot, 265, 251 + fYOffset);

               // selects the option
               robot.mousePress(InputEvent.BUTTON1_MASK);
               robot.mouseRelease(InputEvent.BUTTON1_MASK);

               try
               {
                  sleep(1000);

               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }// end catch

               // animates the mouse down to the action button
               animateCursor(robot, 270, 503 + fYOffset);

               // clicks the action button
               robot.mousePress(InputEvent.BUTTON1_MASK);
               robot.mouseRelease(InputEvent.BUTTON1_MASK);

               try
               {
                  sleep(3000);
               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }// end catch

               // moves the mouse to the advisor icon
               animateCursor(robot, 817, 230 + fYOffset);

               try
               {
                  sleep(500);
               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }// end catch

               // clicks the mouse on this icon
               robot.mousePress(InputEvent.BUTTON1_MASK);
               robot.mouseRelease(InputEvent.BUTTON1_MASK);

               try
               {
                  sleep(1000);

               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }// end catch

               // moves the mouse to the "Counsel Now" button
               animateCursor(robot, 783, 500 + fYOffset);

               // clicks the "Counsel Now" button
               robot.mousePress(InputEvent.BUTTON1_MASK);
               robot.mouseRelease(InputEvent.BUTTON1_MASK);

            }
            catch (AWTException e)
            {
               e.printStackTrace();
            }

            // turns the hit area back on
            fGameFrame.setAllInactiveExceptDialogue(TutorialDialog.this, true, true);
            fGameFrame.showDialog(TutorialDialog.this);
            fHolding = false;

         }// end run
      };// end runnable
      advisors.start();

   }// end showAdvisorsDemo

   /**
    * created to simulate mouse action for the feedback demo
    */

   public void showFeedbackDemo()
   {
      // Action tutorial mode is switched on before the Robot is created and off after the catch,
      // so it is cleared even when Robot creation throws AWTException.
      final Thread t = new Thread()
      {
         public void run()
         {
            try
            {
               // puts the game into action tutorial mode for the demo
               fGameFrame.setActionTuorialMode(true);

               Robot robot = new Robot();

               // caches the location of the current mouse location
               holdMouse(robot);

               // turns off the hit area
               setHidden(true);
               fGameFrame.setAllActive();

               try
               {
                  sleep(1000);

               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }

               // moves the mouse to the action category
               animateCursor(robot, 40, 250 + fYOffset);

               // selects the category header
               robot.mousePress(InputEvent.BUTTON1_MASK);
               robot.mouseRelease(InputEvent.BUTTON1_MASK);

               try
               {
                  sleep(1000);

               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }// end catch

               // moves the cursor to an option of the list
               animateCursor(robot, 265, 251 + fYOffset);

               // selects the option
               robot.mousePress(InputEvent.BUTTON1_MASK);
               robot.mouseRelease(InputEvent.BUTTON1_MASK);

               try
               {
                  sleep(1000);

               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }// end catch

               // moves the cursor to the next option
               animateCursor(robot, 306, 335 + fYOffset);

               // selects the option
               robot.mousePress(InputEvent.BUTTON1_MASK);
               robot.mouseRelease(InputEvent.BUTTON1_MASK);

               // The longest pause in any demo, eight seconds, follows the third click.
               try
               {
                  // waits for an infocard to appear
                  sleep(8000);
               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }

               // animates the mouse to the "Counsel Now" button of the advisor
               animateCursor(robot, 780, 500 + fYOffset);

               try
               {
                  // waits half a second until the mouse is clicked
                  sleep(500);
               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }

               // clicks the "Counsel Now" button
               robot.mousePress(InputEvent.BUTTON1_MASK);
               robot.mouseRelease(InputEvent.BUTTON1_MASK);

               try
               {
                  sleep(1000);

               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }

            }
            catch (AWTException e)
            {
               e.printStackTrace();
            }

            // turns the action tutorial mode off
            fGameFrame.setActionTuorialMode(false);

            // turns the hit area back on
            fGameFrame.setAllInactiveExceptDialogue(TutorialDialog.this, true, true);
            fGameFrame.showDialog(TutorialDialog.this);
            fHolding = false;

         }// end run
      };// end runnable
      t.start();

   }// end showFeedbackDemo

   /**
    * created to simulate mouse action for the thermometer demo
    */

   public void showThermometersDemo()
   {
      // Visits two points without clicking, clicks a third, returns to the second point to click
      // it, waits three seconds and clicks a last point.
      final Thread therm = new Thread()
      {
         public void run()
         {
            try
            {
               Robot robot = new Robot();

               // caches the location of the current mouse location
               holdMouse(robot);

               // turns off the hit area
               setHidden(true);
               fGameFrame.setAllActive();

               try
               {
                  sleep(1000);

               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }

               // moves the mouse to the first icon
               animateCursor(robot, 129, 716 + fYOffset);

               try
               {
                  sleep(1000);
               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }

               // moves the mouse to the second icon
               animateCursor(robot, 531, 718 + fYOffset);

               try
               {
                  sleep(1000);

               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }

               // moves the mouse to the thermometer
               animateCursor(robot, 590, 658 + fYOffset);

               try
               {
                  sleep(1000);

               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }

               // clicks the thermometer
               robot.mousePress(InputEvent.BUTTON1_MASK);
               robot.mouseRelease(InputEvent.BUTTON1_MASK);

               try
               {
                  sleep(1000);
               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }

               // moves the mouse to the second icon
               animateCursor(robot, 531, 718 + fYOffset);

               try
               {
                  sleep(1000);
               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }

               // clicks the icon
               robot.mousePress(InputEvent.BUTTON1_MASK);
               robot.mouseRelease(InputEvent.BUTTON1_MASK);

               try
               {
                  sleep(3000);
               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }

               // animates to the move button
               animateCursor(robot, 817, 484 + fYOffset);

               robot.mousePress(InputEvent.BUTTON1_MASK);
               robot.mouseRelease(InputEvent.BUTTON1_MASK);

               try
               {
                  sleep(1000);

               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }

            }
            catch (AWTException e)
            {
               e.printStackTrace();
            }

            // turns the hit area back on
            fGameFrame.setAllInactiveExceptDialogue(TutorialDialog.this, true, true);
            fGameFrame.showDialog(TutorialDialog.this);
            fHolding = false;

         }// end run
      };
      therm.start();

   }// end showThermometersDemo

   /**
    * Holds the mouse in position for the current tutorial sequence
    */
   public void holdMouse(final Robot robot)
   {
      // Captures the current screen position as the point to pin; animateCursor later overwrites
      // the same fields as it moves.
      Point curPoint = MouseInfo.getPointerInfo().getLocation();

      fCurrMouseX = curPoint.getX();
      fCurrMouseY = curPoint.getY();

      Thread t = new Thread()
      {
         public void run()
         {
            // Runs until fHolding is cleared by animateCursor or by the end of a demo, undoing any
            // pointer movement within about 10 ms.
            while (fHolding)
            {
               robot.mouseMove((int) fCurrMouseX, (int) fCurrMouseY);
               try
               {
                  sleep(10);
               }
               catch (InterruptedException e)
               {
                  e.printStackTrace();
               }
            }
         }
      };

      // Set before start() so the new thread's first check of the flag sees true and it does not
      // exit at once; animateCursor clears the flag before moving so the previous hold thread can
      // end.
      fHolding = true;

      t.start();
   }

   /**
    * Animates the cursor from the previous stopping point to its new location
    */
   public void animateCursor(Robot robot, int x, int y)
   {
      // Releases the current hold so its thread stops pulling the pointer back while this loop
      // moves it.
      fHolding = false;

      Point curPoint = MouseInfo.getPointerInfo().getLocation();

      // get approximate offset in screen:
      Point frameLoc = fGameFrame.getLocationOnScreen();

      // Targets are relative to the game frame; adding the frame's screen origin turns them into
      // screen coordinates for Robot, so (740, 245) on a frame at (100, 50) becomes (840, 295).
      int targetX = x + frameLoc.x;
      int targetY = y + frameLoc.y;

      fCurrMouseX = curPoint.getX();
      fCurrMouseY = curPoint.getY();

      // Directions are fixed once from the start point; the clamping below stops each axis at its
      // target, so no axis ever has to reverse.
      boolean direction = true;
      boolean verticalDirection = true;

      if (fCurrMouseX > targetX)
      {
         direction = false;
      }

      if (fCurrMouseY > targetY)
      {
         verticalDirection = false;
      }

      // Both axes step by this 5-pixel amount per iteration, despite the name.
      double startHorizInc = 5;

      // delay between steps in milliseconds
      double movementRate = 15;

      // Each axis moves 5 pixels per step on its own, so the path runs diagonally until the nearer
      // axis arrives and then straight. From (100, 100) to (112, 200), x goes 105, 110, 112 and
      // stays while y needs 20 steps, about 300 ms at 15 ms each. Exact equality is reached
      // because clamping assigns the integer target.
      while (!((fCurrMouseX == targetX) && (fCurrMouseY == targetY)))
      {
         double xInc = startHorizInc;

         // makes sure it is not zero
         if (xInc < 1)
         {
            xInc = startHorizInc;
         }

         if (direction)
         {
            fCurrMouseX += xInc;

            // we dont want to overshoot
            if (fCurrMouseX > targetX)
            {
               fCurrMouseX = targetX;
            }

         }
         else
         {
            fCurrMouseX -= xInc;

            if (fCurrMouseX < targetX)
            {
               fCurrMouseX = targetX;
            }

         }

         double yInc = startHorizInc;

         // makes sure it is not zero
         if (yInc < 1)
         {
            yInc = startHorizInc;
         }

         if (verticalDirection)
         {
            fCurrMouseY += yInc;

            if (fCurrMouseY > targetY)
            {
               fCurrMouseY = targetY;
            }

         }
         else
         {
            fCurrMouseY -= yInc;

            if (fCurrMouseY < targetY)
            {
               fCurrMouseY = targetY;
            }
         }

         // The int casts lose nothing: the values start from integer pointer coordinates and
         // change by 5 or are clamped to integer targets.
         robot.mouseMove((int) fCurrMouseX, (int) fCurrMouseY);

         try
         {
            Thread.sleep((long) movementRate);
         }
         catch (InterruptedException e)
         {
            e.printStackTrace();
         }
      }

      // lastly calls the hold mouse so the mouse stays in place at the target
      // point
      holdMouse(robot);

   }// end animateCursor

   /**
    * Draws the dialog normally, then the current inset at (INSET_X, INSET_Y); the null check
    * covers any paint before an inset has been set.
    */
   @Override
   public void paintComponent(Graphics g)
   {
      // keep the normal rendering
      super.paintComponent(g);

      if (fInset != null)
      {
         g.drawImage(fInset, INSET_X, INSET_Y, this);
      }

   }
}
