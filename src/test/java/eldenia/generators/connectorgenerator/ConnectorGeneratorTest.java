package eldenia.generators.connectorgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import eldenia.Examples;
import eldenia.parser.connectorparser.ConnectorParser;
import eldenia.parser.connectorparser.syntaxtree.ConnectionMapping;
import eldenia.parser.connectorparser.syntaxtree.ConnectionMappings;
import eldenia.parser.connectorparser.syntaxtree.ConnectionCondition;
import eldenia.parser.connectorparser.syntaxtree.Connector;
import eldenia.parser.connectorparser.syntaxtree.ConnectorBody;
import eldenia.parser.connectorparser.syntaxtree.NodeSequence;
import eldenia.util.Logger;
import eldenia.util.Loggers;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.Vector;

import org.junit.Test;

public class ConnectorGeneratorTest {

    @Test
    public void parsesTheExampleConnector() throws Exception {
        Connector connector = new ConnectorParser(new FileInputStream(Examples.DIR + "LogFarewell.con")).Connector();
        ConnectorBody body = connector.f2.f3;
        assertEquals(1, connector.f1.size());
        assertEquals("LogFarewell", connector.f2.f1.f0.toString());
        assertEquals(0, body.f3.which);
        assertEquals("before:", body.f3.choice.toString());
        assertEquals(2, body.f4.f0.f1.size());
        ConnectionMappings mappings = (ConnectionMappings) ((NodeSequence) body.f6.node).elementAt(1);
        assertEquals(2, ((ConnectionMapping) mappings.f0.elementAt(0)).f2.which);
        assertEquals(1, ((ConnectionCondition) ((NodeSequence) body.f7.node).elementAt(1)).f0.which);
    }

    @Test
    public void reportsASyntaxErrorWithItsPosition() throws Exception {
        final Vector<String> errors = new Vector<String>();
        Loggers.addLogger(new Logger() {
            public void log(String s) {}
            public void logError(String s) { errors.add(s); }
            public void logDebug(Exception e) {}
            public void logDebug(String s) {}
        });
        FileWriter writer = new FileWriter("target/Broken.con");
        writer.write("connector Broken {\n    connect: Printer.PrinterService.print(String text)\n    before: Hello.GreeterService.farewell(String text);\n}\n");
        writer.close();

        new ConnectorGenerator("target/Broken.con");

        assertEquals(1, errors.size());
        assertTrue(errors.get(0), errors.get(0).startsWith("eldenia.parser.connectorparser.ParseException: Encountered \"before:\""));
        assertTrue(errors.get(0), errors.get(0).contains("at line 3, column 5."));
    }
}
