package eldenia.parser.xml;

import org.xml.sax.SAXParseException;

/**
 * An error of the XML parser, with the line and column where it was found.
 */
public class FuseJXMLReadError extends Exception {

  private static final long serialVersionUID = 1L;

  public FuseJXMLReadError(SAXParseException exception) {
    super(exception.getSystemId() + ":" + exception.getLineNumber() + ":" + exception.getColumnNumber() + ": " + exception.getMessage(), exception);
  }
}
