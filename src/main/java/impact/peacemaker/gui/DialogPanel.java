package impact.peacemaker.gui;

import java.awt.ComponentOrientation;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;

/**
 * A dialog of the game frame: a panel without a layout manager that paints its dialog image and
 * sits in the frame's layered pane.
 */
public class DialogPanel extends JPanel
{
   private static final long    serialVersionUID  = 1L;

   /** The dialog's title. */
   protected JLabel             fTitleLabel       = new JLabel();

   /** The dialog's text, shown in fTextScroll, which subclasses add themselves. */
   protected TextView           fTextLabel        = new TextView();

   /**
    * The scroll pane wraps fTextLabel but is not added here; subclasses size and add it, as
    * WarningDialog does.
    */
   protected JScrollPane        fTextScroll       = new JScrollPane(fTextLabel);

   protected List<ActionButton> fActionButtonList = new ArrayList<ActionButton>();

   protected GameFrame          fGameFrame;

   /** Whether the dialog's buttons answer clicks. */
   boolean                      fActive           = true;

   /** The layer at which the game frame shows the dialog. */
   int                          fLayer            = JLayeredPane.PALETTE_LAYER.intValue();

   private Image                fImage;

   private int                  fX;

   private int                  fY;

   /**
    * Used instead of fX and fY only when the screen is exactly 1024x768.
    */
   private int                  fX1024x768;

   private int                  fY1024x768;

   /**
    * Added after any centring, and only on a 1024x768 screen.
    */
   private int                  fOffsetX1024x768  = 0;

   private int                  fOffsetY1024x768  = 0;

   /**
    * Builds a dialog of the image's size. A position of Integer.MIN_VALUE centres the dialog in
    * the game frame; the 1024x768 position is taken on a screen of that size.
    */
   public DialogPanel(String aName, Image aImage, int aX, int aY, int aX1024x768, int aY1024x768, int aTitleX,
      int aTitleY, int aTextX, int aTextY, String aTitle, String aText, GameFrame aGameFrame)
   {
      // No layout manager, so every child keeps only the bounds set on it and stays 0x0 until
      // given a size.
      super(null);
      setName(aName);
      setOpaque(false);
      fImage = aImage;
      fX = aX;
      fY = aY;
      fX1024x768 = aX1024x768;
      fY1024x768 = aY1024x768;
      fGameFrame = aGameFrame;
      // The image size must already be known, or getWidth gives -1; images from ResourceDB are
      // fully loaded by ImageIcon.
      setSize(aImage.getWidth(null), aImage.getHeight(null));

      fTitleLabel.setLocation(aTitleX, aTitleY);
      fTitleLabel.setText(toHtml(aTitle));
      add(fTitleLabel);
      fTextScroll.setLocation(aTextX, aTextY);
      // Goes through setText so the first text is wrapped and its caret reset like every later
      // one.
      setText(aText);
   }

   /**
    * Wraps a text in the HTML tags that Swing's labels render.
    */
   public static String toHtml(String aText)
   {
      // Nothing is escaped, so markup in aText is rendered; a null text gives "<html>null</html>".
      return "<html>" + aText + "</html>";
   }

   /**
    * Shows a text in the dialog's text view.
    */
   public void setText(String aText)
   {
      fTextLabel.setText(toHtml(aText));
      // Putting the caret at the start scrolls the view back to the top for each new text.
      fTextLabel.setCaretPosition(0);
   }

   /**
    * Hides or shows the dialog.
    */
   public void setHidden(boolean aHidden)
   {
      setVisible(!aHidden);
   }

   /**
    * Sets the layer at which the game frame shows the dialog.
    */
   public void setLayer(int aLayer)
   {
      // Takes effect only when GameFrame.showDialog adds the dialog; a dialog already in the pane
      // keeps its layer.
      fLayer = aLayer;
   }

   /**
    * Moves the dialog by the given amounts when the screen is 1024x768.
    */
   public void set1024x768Offset(int aX, int aY)
   {
      fOffsetX1024x768 = aX;
      fOffsetY1024x768 = aY;
   }

   /**
    * Places the dialog in an area of the given size.
    */
   void placeIn(Dimension aArea)
   {
      // The real screen, not the frame or the area, decides whether the 1024x768 position is used.
      Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
      boolean is1024x768 = screen.width == 1024 && screen.height == 768;
      int x = is1024x768 ? fX1024x768 : fX;
      int y = is1024x768 ? fY1024x768 : fY;

      // Integer.MIN_VALUE marks centring, e.g. an area 1024 wide and a dialog 600 wide gives x =
      // 212.
      if (x == Integer.MIN_VALUE) {
         x = (aArea.width - getWidth()) / 2;
      }
      if (y == Integer.MIN_VALUE) {
         y = (aArea.height - getHeight()) / 2;
      }
      // Added after centring, so a centred dialog can still be nudged on that screen.
      if (is1024x768) {
         x += fOffsetX1024x768;
         y += fOffsetY1024x768;
      }
      setLocation(x, y);
   }

   /**
    * Paints the dialog image under the dialog's components.
    */
   public void paintComponent(Graphics aG)
   {
      // paintComponent runs before the children are painted, so the image lies under the labels
      // and buttons.
      super.paintComponent(aG);
      aG.drawImage(fImage, 0, 0, this);
   }

   /**
    * The HTML text view of a dialog, whose links can be followed in the desktop's browser.
    */
   public static class TextView extends JEditorPane
   {
      private static final long serialVersionUID = 1L;

      private boolean           fLinkable        = false;

      /**
       * Builds an empty, read-only view that renders in its own font.
       */
      public TextView()
      {
         // The text/html type makes the document an HTMLDocument, which setComponentOrientation
         // casts to.
         super("text/html", "");
         setEditable(false);
         // Without this property the view ignores setFont and renders in the HTML default font.
         putClientProperty(HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
         addHyperlinkListener(new HyperlinkListener()
         {
            public void hyperlinkUpdate(HyperlinkEvent aEvent)
            {
               // Only ACTIVATED events are followed, and only while linkable; hover events are
               // ignored.
               if (fLinkable && aEvent.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                  try {
                     // Any failure here, including a link with no URL, is printed and the click
                     // goes on without effect.
                     Desktop.getDesktop().browse(aEvent.getURL().toURI());
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
            }
         });
      }

      /**
       * Aligns the text to the side it starts from. The view itself stays left to right, since
       * Swing's HTML views stop wrapping lines in a right-to-left component.
       */
      public void setComponentOrientation(ComponentOrientation aOrientation)
      {
         // super is not called, so the component's own orientation stays left to right.
         String side = aOrientation.isLeftToRight() ? "left" : "right";
         ((HTMLDocument) getDocument()).getStyleSheet().addRule("body { text-align: " + side + " }");
      }

      /**
       * Turns the following of the text's links on or off.
       */
      public void setLinkable(boolean aLinkable)
      {
         fLinkable = aLinkable;
      }
   }
}
