package eldenia;

import eldenia.generators.componentgenerator.SingleComponentGenerator;
import eldenia.generators.servicespecificationgenerator.ServiceSpecificationGenerator;

import eldenia.util.Logger;
import eldenia.util.Loggers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.tools.ToolProvider;

/**
 * Test helper: builds the example under examples/greeter into the test class path, where the
 * generators write and the tests load what they generate.
 */
public class Examples {

    public static final String OUT = "target/test-classes/";

    public static final String DIR = "examples/greeter/";

    /**
     * The plain interfaces, compiled with the JDK's compiler as a user would.
     */
    public static void compileInterfaces() {
        ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", OUT,
                DIR + "demo/api/IGreet.java", DIR + "demo/api/IRun.java",
                DIR + "demo/api/ILog.java", DIR + "demo/api/IPrint.java");
    }

    /**
     * The plain interfaces, then the service specifications compiled into annotated interfaces.
     */
    public static void compileServices() {
        compileInterfaces();
        new ServiceSpecificationGenerator(DIR + "demo/Greeter.service").generate(OUT);
        new ServiceSpecificationGenerator(DIR + "demo/Printer.service").generate(OUT);
    }

    /**
     * The services, then the components Hello and Printer.
     */
    public static void compileComponents() {
        compileServices();
        new SingleComponentGenerator(DIR + "demo/Hello.java").generate(OUT);
        new SingleComponentGenerator(DIR + "demo/Printer.java").generate(OUT);
    }

    /**
     * What the calls log as errors, each message ended by a newline.
     */
    public static String errorsLoggedBy(Runnable calls) {
        StringBuilder errors = new StringBuilder();
        Logger logger = new Logger() {
            public void log(String s) { }
            public void logError(String s) { errors.append(s).append('\n'); }
            public void logDebug(Exception e) { }
            public void logDebug(String s) { }
        };
        Loggers.addLogger(logger);
        try {
            calls.run();
        } finally {
            Loggers.loggers.remove(logger);
        }
        return errors.toString();
    }

    /**
     * What the calls print on standard output and standard error, each line ended by "|".
     */
    public static String printedBy(Runnable calls) {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        System.setErr(new PrintStream(printed, true));
        try {
            calls.run();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return printed.toString().replace(System.lineSeparator(), "|");
    }
}
