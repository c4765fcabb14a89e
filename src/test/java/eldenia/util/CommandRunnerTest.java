/*
 * Checks that CommandRunner.runCommand, called with true, runs a shell command and returns its
 * exit value. It echoes output lines with an "OUTPUT> " prefix, error lines with "ERROR> " and a
 * final ExitValue line. Both standard streams are swapped for in-memory buffers during the call.
 */
package eldenia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class CommandRunnerTest {

    @Test
    public void returnsTheExitValueAndShowsBothStreams() {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        System.setErr(new PrintStream(errors, true));
        int result;
        try {
            // The '1>&2' redirect sends the second echo to standard error, and exit 3 sets the
            // status the call must return.
            result = CommandRunner.runCommand("echo said; echo failed 1>&2; exit 3", true);
        } finally {
            // Restored in finally, so a failing run cannot leave the test JVM writing into the
            // buffers.
            System.setOut(out);
            System.setErr(err);
        }
        assertEquals(3, result);
        assertTrue(printed.toString().contains("OUTPUT> said"));
        assertTrue(printed.toString().contains("ExitValue: 3"));
        assertTrue(errors.toString().contains("ERROR> failed"));
    }
}
