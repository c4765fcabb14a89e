/*
 * Tests EldeNiaConfigurationParser on the greetinglog.xml example and on a malformed document.
 * Each test reads XML with FuseJXMLReader and passes the document to the parser. It then checks
 * the resulting Configuration: its name, the order and link types of its linklets, and their
 * source entity, arguments and argument mappings. The PrettyPrinter test captures standard output
 * through Examples.printedBy, and its assertions expect '|' between printed entries.
 */
package eldenia.parser.configurationparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import eldenia.Examples;
import eldenia.parser.configurationparser.syntaxtree.Configuration;
import eldenia.parser.configurationparser.syntaxtree.LinkType;
import eldenia.parser.configurationparser.syntaxtree.Linklet;
import eldenia.parser.configurationparser.syntaxtree.MappingStatement;
import eldenia.parser.configurationparser.visitor.PrettyPrinter;
import eldenia.parser.xml.FuseJXMLReader;

import java.io.File;
import java.nio.file.Files;
import java.util.Iterator;

import org.junit.Test;

public class EldeNiaConfigurationParserTest {

    /**
     * Parses the example afresh on each call, so no test shares a Configuration object with
     * another.
     */
    private Configuration parseExample() {
        return new EldeNiaConfigurationParser().parse(FuseJXMLReader.readXMLDocument(Examples.DIR + "greetinglog.xml"));
    }

    @Test
    public void readsLinkletsWithAndWithoutArgumentsAndMappings() {
        Configuration configuration = parseExample();
        assertEquals("GreetingLog", configuration.getConfigurationName());
        // The iterator is walked by hand so document order is checked: a FOR linklet, then BEFORE,
        // then AFTER.
        Iterator<Linklet> linklets = configuration.getLinklets();
        Linklet log = linklets.next();
        assertEquals(LinkType.FOR, log.getSourceLink().getLinkType());
        assertEquals("demo.Hello", log.getSourceLink().getEntity().getEntityName());
        assertEquals("text", log.getSourceLink().getArguments().next().getName());
        // A linklet with no mappings gives an empty map rather than null.
        assertTrue(log.getArgumentMappings().isEmpty());
        Linklet announce = linklets.next();
        assertEquals(LinkType.BEFORE, announce.getSourceLink().getLinkType());
        assertTrue(!announce.getSourceLink().getArguments().hasNext());
        // The statement code keeps its surrounding quotes, so it is a Java string literal rather
        // than the bare text.
        assertEquals("\"A greeting follows\"", ((MappingStatement) announce.getArgumentMappings().get("text")).getStatementCode());
        assertEquals("after", linklets.next().getSourceLink().getLinkType().name().toLowerCase());
        assertTrue(!linklets.hasNext());
    }

    @Test
    public void prettyPrinterPrintsEachLinklet() {
        String printed = Examples.printedBy(() -> parseExample().accept(new PrettyPrinter()));
        assertTrue(printed, printed.startsWith("Name: GreetingLog|"));
        assertTrue(printed, printed.contains("|Linklet: Log|---TARGET---|Type: CONNECT|COMPONENT: demo.Printer|Operation: print|Argument: java.lang.String text|"));
        assertTrue(printed, printed.contains("|---SOURCE---|Type: BEFORE|"));
    }

    @Test
    public void brokenXmlIsLoggedAndGivesNoDocument() throws Exception {
        File file = new File("target/broken.xml");
        // The linklets element is never closed, so the document is not well formed.
        Files.writeString(file.toPath(), "<configuration><linklets></configuration>");
        String errors = Examples.errorsLoggedBy(() -> assertNull(FuseJXMLReader.readXMLDocument(file.getPath())));
        // The logged error names FuseJXMLReadError and carries ':1:' because the whole document
        // sits on its first line.
        assertTrue(errors, errors.contains("FuseJXMLReadError") && errors.contains(":1:"));
    }
}
