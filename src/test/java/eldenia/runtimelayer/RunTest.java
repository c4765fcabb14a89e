/*
 * Runs the example deployment through Run.main and captures its output. The announcement and
 * greeting must appear in order, but the AFTER text must not, which fits the AFTER access
 * confinement on run in deployment.xml.
 */
package eldenia.runtimelayer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import eldenia.Examples;

import org.junit.Test;

public class RunTest {

    @Test
    public void theExampleDeploymentGreetsThroughItsLinklets() {
        Examples.compileComponents();
        Runtime.setOutputDir(Examples.OUT);
        String printed = Examples.printedBy(() -> Run.main(new String[] {Examples.DIR + "deployment.xml", Examples.OUT}));
        assertTrue(printed, printed.contains("|A greeting follows|Hello, world|"));
        assertFalse(printed, printed.contains("The greeting is done"));
    }
}
