/*
 * Tests the Compile command-line entry point. The first test compiles service specifications and
 * Java components in one call, with the output directory passed as a -outputdir: flag. It then
 * loads the generated classes to check their annotations, deploys both component types and
 * compiles a .con configuration into a linklet class. The second test runs Compile in a separate
 * JVM so its exit status can be read, and checks what it writes to standard error.
 */
package eldenia.runtimelayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import eldenia.Examples;
import eldenia.annotation.ServiceImplementation;
import eldenia.annotation.ServiceSpecification;
import eldenia.core.interfaces.ILinklet;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CompileTest {

    @Test
    public void compilesEachFileByItsEnding() throws Exception {
        Examples.compileInterfaces();
        String outputdir = "-outputdir:" + Examples.OUT;
        Compile.main(new String[] {outputdir, Examples.DIR + "demo/Greeter.service", Examples.DIR + "demo/Printer.service",
                Examples.DIR + "demo/Hello.java", Examples.DIR + "demo/Printer.java"});
        assertTrue(Class.forName("demo.PrinterService").isAnnotationPresent(ServiceSpecification.class));
        assertTrue(Class.forName("demo.Hello").isAnnotationPresent(ServiceImplementation.class));

        // Both component types are deployed to the Runtime before the .con file is compiled.
        Runtime.deployComponentType("demo.Hello");
        Runtime.deployComponentType("demo.Printer");
        Compile.main(new String[] {outputdir, Examples.DIR + "LogFarewell.con"});
        // The generated class sits in eldenia.runtime.configuration, has the simple name of the
        // .con file and implements ILinklet.
        assertTrue(ILinklet.class.isAssignableFrom(Class.forName("eldenia.runtime.configuration.LogFarewell")));
    }

    @Test
    public void anUnreadableSpecificationOrNoFileEndsWithStatusOne() throws Exception {
        File errors = new File("target/compile-errors.txt");
        // A missing .service file ends the child JVM with status 1 and logs a
        // FileNotFoundException naming the path.
        assertEquals(1, compileInChildProcess(errors, "target/missing.service"));
        assertTrue(Files.readString(errors.toPath()).contains("java.io.FileNotFoundException: target/missing.service"));
        // With no file arguments, Compile prints its usage text and also exits with status 1.
        assertEquals(1, compileInChildProcess(errors));
        assertTrue(Files.readString(errors.toPath()).startsWith("Usage: java eldenia.runtimelayer.Compile"));
    }

    /**
     * Starts a new JVM with the same java.home and class path, so Compile can end with an exit
     * status without stopping the test JVM. Output is discarded, and each call overwrites the
     * error file.
     */
    private int compileInChildProcess(File errors, String... files) throws Exception {
        List<String> command = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), Compile.class.getName()));
        command.addAll(Arrays.asList(files));
        return new ProcessBuilder(command).redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(errors).start().waitFor();
    }
}
