package eldenia.parser.xml;

import eldenia.util.ExceptionHandler;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Reads an XML file into a DOM document that supports traversal.
 */
public class FuseJXMLReader {

  /**
   * Returns null when the file cannot be read; the error goes to ExceptionHandler.
   */
  public static Document readXMLDocument(String filename) {
    Document document = null;
    try {
      DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
      builder.setErrorHandler(new FuseJXMLReaderErrorHandler());
      document = builder.parse(new File(filename));
    }
    catch (Exception e) {
      ExceptionHandler.handleException(e);
    }
    return document;
  }
}
