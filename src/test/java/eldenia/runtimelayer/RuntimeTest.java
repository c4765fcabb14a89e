/*
 * Exercises the Runtime facade against the compiled example. Components are deployed under
 * instance names and configurations from XML. executeOperation runs a named operation on a named
 * instance and fires the linklets the configurations attach to it. All tests share the static
 * Runtime state set up once in deployTheExample, so a test that disables a configuration or
 * connection point re-enables it afterwards to keep other tests' expected output intact.
 */
package eldenia.runtimelayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import eldenia.Examples;
import eldenia.util.ConnectionPointEnablingType;
import eldenia.util.Util;

import java.io.File;
import java.nio.file.Files;
import java.text.Normalizer;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class RuntimeTest {

    @BeforeClass
    public static void deployTheExample() {
        Examples.compileComponents();
        Runtime.setOutputDir(Examples.OUT);
        // Debug stays off before any operation runs, since the exact-match assertions below allow
        // no extra printed lines.
        Runtime.setDebug(false);
        Runtime.deployComponent("demo.Hello", "hello");
        Runtime.deployComponent("demo.Printer", "printer");
        Runtime.deployConfiguration(Examples.DIR + "greetinglog.xml");
    }

    @Test
    public void anOperationWithArgumentsRunsItsLinklets() {
        assertEquals("Hello, Ann|", Examples.printedBy(() -> Runtime.executeOperation("hello", "greet", "Ann")));
        // run fires the BEFORE linklet, then the FOR linklet carrying the greeting, then the AFTER
        // linklet, in that order, while greet gives only its own line.
        assertEquals("A greeting follows|Hello, world|The greeting is done|", Examples.printedBy(() -> Runtime.executeOperation("hello", "run")));
    }

    @Test
    public void aDisabledConfigurationRunsNoLinklet() {
        Runtime.disableConfiguration("GreetingLog");
        // With GreetingLog disabled, run prints nothing, so all of run's output, greeting
        // included, comes from that configuration's linklets.
        assertEquals("", Examples.printedBy(() -> Runtime.executeOperation("hello", "run")));
        Runtime.enableConfiguration("GreetingLog");
        assertEquals("Hello, Bob|", Examples.printedBy(() -> Runtime.executeOperation("hello", "greet", "Bob")));
    }

    @Test
    public void aDisabledConnectionPointSkipsThatKindOfLinklet() {
        // Disabling BEFORE on hello.run drops only the announcement.
        Runtime.disableConnectionPoint("hello", "run", ConnectionPointEnablingType.BEFORE);
        assertEquals("Hello, world|The greeting is done|", Examples.printedBy(() -> Runtime.executeOperation("hello", "run")));
        Runtime.enableConnectionPoint("hello", "run", ConnectionPointEnablingType.BEFORE);
        // Disabling ALL on the expected operation log stops the linklet that prints the greeting,
        // while run's BEFORE and AFTER linklets still fire.
        Runtime.disableConnectionPoint("hello", "log", ConnectionPointEnablingType.ALL);
        assertEquals("A greeting follows|The greeting is done|", Examples.printedBy(() -> Runtime.executeOperation("hello", "run")));
        Runtime.enableConnectionPoint("hello", "log", ConnectionPointEnablingType.ALL);
    }

    @Test
    public void anUnknownComponentIsLoggedAndTheRunGoesOn() {
        String printed = Examples.printedBy(() -> {
            Runtime.executeOperation("nobody", "run");
            Runtime.executeOperation("hello", "greet", "Cy");
        });
        // The unknown instance surfaces as a printed "Error: ..." line with an
        // ArrayIndexOutOfBoundsException instead of a thrown exception, and the next call on hello
        // still works.
        assertTrue(printed, printed.startsWith("Error: java.lang.ArrayIndexOutOfBoundsException"));
        assertTrue(printed, printed.endsWith("|Hello, Cy|"));
    }

    @Test
    public void aNestedConfigurationComposesAComponentThatAnswersThroughItsInnerComponent() {
        // The relay configuration is deployed before the demo.Relay component, and print on relay
        // must reach the printer through it.
        Runtime.deployConfiguration(Examples.DIR + "relay.xml");
        Runtime.deployComponent("demo.Relay", "relay");
        assertEquals("Relayed|", Examples.printedBy(() -> Runtime.executeOperation("relay", "print", "Relayed")));
    }

    @Test
    public void aServiceWithArraysAndNestedTypesAfterAnotherInterfaceRunsTheOperationNamed() throws Exception {
        new File("target/lines").mkdirs();
        // The service provides ILines and expects INormalize. Both test interfaces use an array
        // return type and a Normalizer.Form parameter, a nested type whose binary name contains
        // '$'.
        Files.writeString(new File("target/lines/Lines.service").toPath(),
                "package lines; import lines.api.*; service Lines { provides ILines; expects INormalize; }");
        // Liner lists Serializable before Lines and calls normalize without defining it, and
        // nothing ever connects that expected operation.
        Files.writeString(new File("target/lines/Liner.java").toPath(), "package lines;\n"
                + "import java.text.Normalizer;\n"
                + "public class Liner implements java.io.Serializable, Lines {\n"
                + "    public void print(String text) { System.out.print(text); }\n"
                + "    public void println(String text) { System.out.println(text); }\n"
                + "    public String[] split(String text, Normalizer.Form form) { return normalize(text, form); }\n"
                + "}\n");
        // Compiling the service, compiling the component and deploying it must log no errors.
        assertEquals("", Examples.errorsLoggedBy(() -> {
            Runtime.compileService("target/lines/Lines.service");
            Runtime.compileComponent("target/lines/Liner.java");
            Runtime.deployComponent("lines.Liner", "liner");
        }));
        // println then print gives "a|b": println's line break becomes the separator and print
        // adds none.
        assertEquals("a|b", Examples.printedBy(() -> {
            Runtime.executeOperation("liner", "println", "a");
            Runtime.executeOperation("liner", "print", "b");
        }));
        // split reaches the unconnected normalize, and the error names its parameter type by the
        // binary name java.text.Normalizer$Form.
        String printed = Examples.printedBy(() -> Runtime.executeOperation("liner", "split", "a b", Normalizer.Form.NFC));
        assertTrue(printed, printed.startsWith("Error: Expected operation lines.Liner.normalize(java.lang.String, java.text.Normalizer$Form) has not been connected"));
        // Util labels operations "name - Provided" or "name - Expected" and prints parameters with
        // canonical type names and numbered argN names.
        assertTrue(Util.getComponentOperations("lines.Liner").contains("split - Provided"));
        assertTrue(Util.getProvidedMethods("lines.Lines").toString().contains("public java.lang.String[] split(java.lang.String arg0 , java.text.Normalizer.Form arg1)"));
    }

    /**
     * Reads back signatures compiled from the example: greet is provided, log is GreeterService's
     * only expected method, and farewell on demo.Hello takes one String.
     */
    @Test
    public void theCompiledExampleCanBeInspected() {
        assertTrue(Util.getProvidedMethods("demo.GreeterService").toString().contains("public java.lang.String greet(java.lang.String arg0)"));
        assertEquals(Arrays.asList("\tpublic void log(java.lang.String arg0);"), Util.getExpectedMethods("demo.GreeterService"));
        assertTrue(Util.getComponentOperations("demo.Hello").containsAll(Arrays.asList("run - Provided", "log - Expected")));
        assertEquals(Arrays.asList("java.lang.String"), Util.getArgumentsForOperation("demo.Hello", "farewell"));
    }
}
