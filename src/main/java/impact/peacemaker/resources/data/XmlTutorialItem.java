package impact.peacemaker.resources.data;

import org.w3c.dom.Element;

/**
 * One tutorial item of the interface data file: a page's header and text.
 */
public class XmlTutorialItem
{
   private final String fHeader;

   private final String fText;

   /**
    * Reads the item from its element in the data file.
    */
   public XmlTutorialItem(Element aItem)
   {
      // Takes the first header and text of the item; an item lacking either throws
      // NullPointerException.
      fHeader = aItem.getElementsByTagName("header").item(0).getTextContent().trim();
      fText = aItem.getElementsByTagName("text").item(0).getTextContent().trim();
   }

   /**
    * Returns the page's header.
    */
   public String getHeader()
   {
      return fHeader;
   }

   /**
    * Returns the page's text.
    */
   public String getText()
   {
      return fText;
   }
}
