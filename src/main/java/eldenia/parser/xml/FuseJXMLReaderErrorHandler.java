/*
 * Sends every SAX warning, error and fatal error through one path. It wraps each in a
 * FuseJXMLReadError and passes it to the shared ExceptionHandler.
 */
package eldenia.parser.xml;

import eldenia.util.ExceptionHandler;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class FuseJXMLReaderErrorHandler implements ErrorHandler {

  /**
   * None of the callbacks throws SAXException itself, so what happens next depends on
   * ExceptionHandler.
   */
  private void handle(SAXParseException exception) {
    ExceptionHandler.handleException(new FuseJXMLReadError(exception));
  }

  public void error(SAXParseException exception) throws SAXException {
    handle(exception);
  }

  public void fatalError(SAXParseException exception) throws SAXException {
    handle(exception);
  }

  public void warning(SAXParseException exception) throws SAXException {
    handle(exception);
  }
}
