package impact.peacemaker.common;

import java.io.File;
import java.io.FileWriter;
import java.util.GregorianCalendar;

/**
 * A log file that can be written to without having to open and close the file
 * everytime. A file is created in the logs folder in the start folder of
 * PeaceMaker. The actual game needs to open or close the writer; not writes to
 * the log file.
 * 
 */
public class Log
{
   /** The shared instance used by the static methods. */
   private static final Log fLog = new Log();

   /** A reference to the {@link java.io.FileWriter}. */
   private FileWriter fFileWriter;

   /**
    * Open this Log.
    */
   public static void open()
   {
      // open() must be called before write(). Otherwise the writer is null and every message is
      // silently dropped.
      fLog.openWriter();
   }

   /**
    * Close this Log.
    */
   public static void close()
   {
      fLog.closeWriter();
   }

   /**
    * Write a String to this Log.
    * 
    * @param aString
    *           - Message that needs to be written.
    */
   public static void write(String aString)
   {
      fLog.writeToWriter(aString);
   }

   /**
    * Creates a logs folder.
    */
   public Log()
   {
      fFileWriter = null;

      // The logs folder is created once, when the shared instance is built at class load. A log
      // file is not opened here.
      createDirectory();
   }

   /**
    * Creates a logs folder in the start folder of PeaceMaker.
    */
   private void createDirectory()
   {
      // The path is relative, so the folder is created in the process working directory.
      File logsDir = new File("logs");

      if (logsDir.isDirectory() == false) {
         logsDir.mkdir();
      }
   }

   /**
    * Opens a FileWriter.
    */
   public void openWriter()
   {

      GregorianCalendar gregorianCalendar = new GregorianCalendar();

      // The millisecond timestamp in the name gives each session its own file, for example
      // "./logs/PeaceMaker.1234567890.log".
      String filename = "." + File.separator + "logs" + File.separator + "PeaceMaker." + gregorianCalendar.getTimeInMillis()  + ".log";

      // Role and difficulty are read when the log is opened, so they must already be set for the
      // header to show them.
      String role = Variable.toString("role");
      String difficulty = Variable.toString("difficulty");
      
      try {
         fFileWriter = new FileWriter(filename);

         fFileWriter.write("Header\r\n");
         fFileWriter.write("Session ID:   " + gregorianCalendar.getTimeInMillis() + "\r\n");
         fFileWriter.write("Session Date: " + gregorianCalendar.getTime() + "\r\n");        
         fFileWriter.write("Code Version: 12\r\n");
         fFileWriter.write("Wiki Version: 1\r\n");
         fFileWriter.write("Role:         " + role + "\r\n");
         fFileWriter.write("Difficulty:   " + difficulty + "\r\n");
         
         gregorianCalendar = null;
         
         fFileWriter.write("\r\n");
         fFileWriter.write("Data\r\n");
         // Every later write appends "\r\n" after its message, so each data line starts on its own
         // line.
         fFileWriter.write("Date\tRole\tType\tVariable\tVariable Change\tVariable Value\tAction/Event ID\r\n");
      } catch (Exception e) {
         // When opening fails, fFileWriter may still be null, and later writes are then dropped
         // without notice.
         System.err.println("Error creating " + filename + " file.");
      }
   }

   /**
    * Closes the FileWriter.
    */
   public void closeWriter()
   {
      try {
         // Calling close without a successful open throws here, and the exception is swallowed by
         // the empty catch.
         fFileWriter.close();
         fFileWriter = null;
      } catch (Exception e) {
         // No need to notify client.
      }
   }

   /**
    * 
    * Writes a String to the FileWriter.
    * 
    * @param aString
    *           - The message that will be written to the log file.
    */
   public void writeToWriter(String aString)
   {
      try {
         // Each message becomes one CRLF-terminated line. It is not flushed here, so the text may
         // reach the file only on close.
         fFileWriter.write(aString + "\r\n");
      } catch (Exception e) {
         // No need to notify client.
      }
   }

}
