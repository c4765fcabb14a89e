package eldenia.runtimelayer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import eldenia.Examples;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class RunTest {

    @Test
    public void theExampleDeploymentGreetsThroughItsLinklets() {
        Examples.compileComponents();
        Runtime.setOutputDir(Examples.OUT);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Run.main(new String[] {Examples.DIR + "deployment.xml", Examples.OUT});
        } finally {
            System.setOut(out);
        }
        String text = printed.toString();
        String newline = System.lineSeparator();
        assertTrue(text, text.contains(newline + "A greeting follows" + newline + "Hello, world" + newline));
        assertFalse(text, text.contains("The greeting is done"));
    }
}
