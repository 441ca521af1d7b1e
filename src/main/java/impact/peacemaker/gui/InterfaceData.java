package impact.peacemaker.gui;

import impact.peacemaker.resources.data.XmlTutorialItem;

import java.awt.ComponentOrientation;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The interface's texts, read once from the interface data file.
 */
public class InterfaceData
{
   private static final String          DATA           = "impact/peacemaker/resources/data/interface.xml";

   private static InterfaceData         fInstance      = null;

   private final Map<String, String>    fMiscTexts     = new HashMap<String, String>();

   /** The tutorial items in page order. */
   private final List<XmlTutorialItem>  fTutorialItems = new ArrayList<XmlTutorialItem>();

   private InterfaceData()
   {
      // A missing file gives a null stream and the parse fails, reported below as
      // IllegalStateException.
      try (InputStream in = InterfaceData.class.getClassLoader().getResourceAsStream(DATA)) {
         Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);

         NodeList misc = document.getElementsByTagName("misc");
         for (int ii = 0; ii < misc.getLength(); ii++) {
            Element text = (Element) misc.item(ii);
            // Texts are trimmed; a key repeated in the file keeps its last text.
            fMiscTexts.put(text.getAttribute("key"), text.getTextContent().trim());
         }

         // Items keep document order, which is the page order getTutorialItem relies on.
         NodeList items = document.getElementsByTagName("tutorial");
         for (int ii = 0; ii < items.getLength(); ii++) {
            fTutorialItems.add(new XmlTutorialItem((Element) items.item(ii)));
         }
      } catch (Exception e) {
         // Any read or parse failure becomes unchecked; fInstance stays null, so a later
         // getInstance reads again.
         throw new IllegalStateException("Could not read " + DATA, e);
      }
   }

   /**
    * Returns the texts, reading the data file on the first call.
    */
   public static synchronized InterfaceData getInstance()
   {
      // Synchronized so two threads cannot both parse the file.
      if (fInstance == null) {
         fInstance = new InterfaceData();
      }
      return fInstance;
   }

   /**
    * Returns the interface text of a key.
    */
   public String getMiscText(String aKey)
   {
      // Null for a key the file does not have.
      return fMiscTexts.get(aKey);
   }

   /**
    * Returns the tutorial item of a page, from 1 to 12.
    */
   public XmlTutorialItem getTutorialItem(int aPage)
   {
      // Page 1 is index 0; a page outside the items read throws IndexOutOfBoundsException.
      return fTutorialItems.get(aPage - 1);
   }

   /**
    * Returns the direction in which a language is written.
    */
   public static ComponentOrientation getLanguageOrientation(String aLang)
   {
      // Decided by the language code alone, e.g. "he" gives right to left and "en" left to right.
      return ComponentOrientation.getOrientation(new Locale(aLang));
   }
}
