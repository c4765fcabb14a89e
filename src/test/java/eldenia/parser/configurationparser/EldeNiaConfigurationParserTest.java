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
import eldenia.util.Logger;
import eldenia.util.Loggers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Iterator;

import org.junit.Test;

public class EldeNiaConfigurationParserTest {

    private Configuration parseExample() {
        return new EldeNiaConfigurationParser().parse(FuseJXMLReader.readXMLDocument(Examples.DIR + "greetinglog.xml"));
    }

    @Test
    public void readsLinkletsWithAndWithoutArgumentsAndMappings() {
        Configuration configuration = parseExample();
        assertEquals("GreetingLog", configuration.getConfigurationName());
        Iterator<Linklet> linklets = configuration.getLinklets();
        Linklet log = linklets.next();
        assertEquals(LinkType.FOR, log.getSourceLink().getLinkType());
        assertEquals("demo.Hello", log.getSourceLink().getEntity().getEntityName());
        assertEquals("text", log.getSourceLink().getArguments().next().getName());
        assertTrue(log.getArgumentMappings().isEmpty());
        Linklet announce = linklets.next();
        assertEquals(LinkType.BEFORE, announce.getSourceLink().getLinkType());
        assertTrue(!announce.getSourceLink().getArguments().hasNext());
        assertEquals("\"A greeting follows\"", ((MappingStatement) announce.getArgumentMappings().get("text")).getStatementCode());
        assertEquals("after", linklets.next().getSourceLink().getLinkType().name().toLowerCase());
        assertTrue(!linklets.hasNext());
    }

    @Test
    public void prettyPrinterPrintsEachLinklet() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            parseExample().accept(new PrettyPrinter());
        } finally {
            System.setOut(out);
        }
        String text = printed.toString();
        assertTrue(text.startsWith("Name: GreetingLog"));
        assertTrue(text.contains("Linklet: Log" + System.lineSeparator() + "---TARGET---" + System.lineSeparator()
                + "Type: CONNECT" + System.lineSeparator() + "COMPONENT: demo.Printer" + System.lineSeparator()
                + "Operation: print" + System.lineSeparator() + "Argument: java.lang.String text"));
        assertTrue(text.contains("---SOURCE---" + System.lineSeparator() + "Type: BEFORE"));
    }

    @Test
    public void brokenXmlIsLoggedAndGivesNoDocument() throws Exception {
        File file = new File("target/broken.xml");
        Files.writeString(file.toPath(), "<configuration><linklets></configuration>");
        StringBuilder errors = new StringBuilder();
        Logger logger = new Logger() {
            public void log(String s) { }
            public void logError(String s) { errors.append(s); }
            public void logDebug(Exception e) { }
            public void logDebug(String s) { }
        };
        Loggers.addLogger(logger);
        try {
            assertNull(FuseJXMLReader.readXMLDocument(file.getPath()));
        } finally {
            Loggers.loggers.remove(logger);
        }
        assertTrue(errors.toString(), errors.toString().contains("FuseJXMLReadError") && errors.toString().contains(":1:"));
    }
}
