/*
 * JUnit tests for the connector generator. The first generates the LogFarewell connector, loads
 * the produced linklet class, checks its Connector annotation and then wires real Hello and
 * Printer connection points into it by reflection, checking that activate prints the farewell
 * argument. The second writes malformed .con files and checks the ParseException text and its line
 * and column. Runtime's output directory and deployed component types are static state set before
 * generation.
 */
package eldenia.generators.connectorgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import eldenia.Examples;
import eldenia.annotation.ConnectionType;
import eldenia.annotation.Connector;
import eldenia.core.interfaces.ILinklet;
import eldenia.runtimelayer.Runtime;
import eldenia.util.Util;

import java.io.FileWriter;

import org.junit.Test;

public class ConnectorGeneratorTest {

    @Test
    public void compilesTheExampleConnector() throws Exception {
        Examples.compileComponents();
        Runtime.setOutputDir(Examples.OUT);
        // the connection points the connector names
        Runtime.deployComponentType("demo.Printer");
        Runtime.deployComponentType("demo.Hello");
        ConnectorGenerator generator = new ConnectorGenerator(Examples.DIR + "LogFarewell.con");
        assertEquals("", Examples.errorsLoggedBy(() -> generator.generate(Examples.OUT)));

        // The class name is taken from the generator, so the test does not fix it.
        Class<?> linklet = Class.forName(generator.getConnectorClassName());
        assertTrue(ILinklet.class.isAssignableFrom(linklet));
        Connector connector = linklet.getAnnotation(Connector.class);
        assertEquals("demo.Printer", connector.destinationtype());
        assertEquals("demo_PrinterService_print_java_lang_String", connector.destinationconnectionpointtype());
        assertEquals("demo.Hello", connector.sourcetype());
        assertEquals("demo_GreeterService_farewell_java_lang_String", connector.sourceconnectionpointtype());
        assertEquals(ConnectionType.BEFORE, connector.connectiontype());

        // the farewell connection point's argument reaches Printer.print through the linklet
        Class<?> destination = Class.forName(Util.CONNECTIONPOINTPACKAGE + "." + connector.destinationconnectionpointtype());
        Class<?> source = Class.forName(Util.CONNECTIONPOINTPACKAGE + "." + connector.sourceconnectionpointtype());
        // Each connection point is built with its first public constructor and a new component
        // instance, so that constructor must take just the component.
        Object printer = destination.getConstructors()[0].newInstance(Class.forName("demo.Printer").getConstructor().newInstance());
        Object hello = source.getConstructors()[0].newInstance(Class.forName("demo.Hello").getConstructor().newInstance());
        // The farewell argument, "Ann", is set on the source side before the linklet is
        // initialized.
        source.getMethod("setarg0", String.class).invoke(hello, "Ann");
        ILinklet instance = (ILinklet) linklet.getConstructor().newInstance();
        linklet.getMethod(Util.INITIALIZEMETHOD, destination, source).invoke(instance, printer, hello);
        // printedBy turns each line separator into |, so "Ann|" means exactly one line, Ann, was
        // printed; activate must also return true.
        assertEquals("Ann|", Examples.printedBy(() -> assertTrue(instance.activate())));
    }

    @Test
    public void reportsASyntaxErrorWithItsPosition() throws Exception {
        FileWriter writer = new FileWriter("target/Broken.con");
        writer.write("connector Broken {\n    connect: Printer.PrinterService.print(String text)\n    before: Hello.GreeterService.farewell(String text);\n}\n");
        writer.close();
        String errors = Examples.errorsLoggedBy(() -> new ConnectorGenerator("target/Broken.con"));
        assertTrue(errors, errors.startsWith("eldenia.parser.connectorparser.ParseException: Encountered \"before:\""));
        assertTrue(errors, errors.contains("at line 3, column 5."));
        // a character the grammar does not know is a parse error too
        writer = new FileWriter("target/Odd.con");
        // In "  connect: A.S.x() # ;" the # is character 20: two spaces, connect: (8), a space,
        // A.S.x() (7), then a space.
        writer.write("connector Odd {\n  connect: A.S.x() # ;\n}\n");
        writer.close();
        errors = Examples.errorsLoggedBy(() -> new ConnectorGenerator("target/Odd.con"));
        // An unknown character comes out as a ParseException with its line and column, like the
        // syntax error above.
        assertTrue(errors, errors.startsWith("eldenia.parser.connectorparser.ParseException: Encountered \"#\"")
                && errors.contains("at line 2, column 20."));
    }
}
