/*
 * JUnit test for the linklet generator: it builds the example components, reads greetinglog.xml
 * with the XML reader, parses it into a Configuration and generates source for its first two
 * linklets. Only the generated text is checked, so nothing is compiled or loaded here.
 */
package eldenia.generators.configurationgenerator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import eldenia.Examples;
import eldenia.parser.configurationparser.EldeNiaConfigurationParser;
import eldenia.parser.configurationparser.syntaxtree.Configuration;
import eldenia.parser.configurationparser.syntaxtree.Linklet;
import eldenia.parser.xml.FuseJXMLReader;

import java.util.Iterator;

import org.junit.Test;

public class LinkletGeneratorTest {

    @Test
    public void linkletSourceCarriesAnnotationInitializeMappingsAndCondition() {
        Examples.compileComponents();
        Configuration configuration = new EldeNiaConfigurationParser().parse(FuseJXMLReader.readXMLDocument(Examples.DIR + "greetinglog.xml"));
        // The test takes the log linklet as the first the iterator yields and the announcing one
        // as the second.
        Iterator<Linklet> linklets = configuration.getLinklets();

        String log = new LinkletGenerator(configuration, linklets.next()).getGeneratedLinklet();
        assertTrue(log, log.contains("public class GreetingLog_Log implements ILinklet"));
        // The expected text is written with \n and then turned into the platform line separator,
        // matching how the generated source breaks its lines.
        assertTrue(log, log.contains("target = @eldenia.annotation.ConnectionPoint(\nconnectionpointtype = eldenia.annotation.ConnectionPointType.COMPONENT,\n"
                .replace("\n", System.lineSeparator()) + "entitytype = \"demo.Printer\","));
        assertTrue(log, log.contains("connectionoperation = \"demo_GreeterService_log_java_lang_String\")"));
        assertTrue(log, log.contains("connectiontype = eldenia.annotation.ConnectionType.FOR"));
        // initialize takes the target connection point first and the source second; each class
        // name joins the service's full name, operation and parameter types with underscores, e.g.
        // demo_GreeterService_log_java_lang_String.
        assertTrue(log, log.contains("public void initialize(demo_PrinterService_print_java_lang_String target , demo_GreeterService_log_java_lang_String source)"));
        assertTrue(log, log.contains("target.setarg0(source.getarg0());"));
        assertTrue(log, log.contains("private boolean condition() {"));
        // log returns nothing, so no return value is copied back
        assertFalse(log, log.contains("setreturnvalueobject"));

        String announce = new LinkletGenerator(configuration, linklets.next()).getGeneratedLinklet();
        // The second linklet fills the target argument from a string constant instead of copying a
        // source argument.
        assertTrue(announce, announce.contains("target.setarg0(\"A greeting follows\");"));
        assertTrue(announce, announce.contains("connectiontype = eldenia.annotation.ConnectionType.BEFORE"));
    }
}
