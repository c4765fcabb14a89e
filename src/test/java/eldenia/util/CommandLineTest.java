/*
 * Tests how CommandLine splits its input. Arguments starting with '-' become flags, with the text
 * after the first ':' as value, and the rest are kept in order as arguments.
 */
package eldenia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CommandLineTest {

    @Test
    public void flagsAreSplitFromArguments() {
        CommandLine commandline = new CommandLine(new String[] {"-classpath:lib:other", "a.service", "-debug", "B.java"});
        assertTrue(commandline.parse());
        assertEquals("lib:other", commandline.getFlags().get(Util.FLAG_CLASSPATH));
        // A flag without ':' gets an empty string, not null, and only the first colon of
        // -classpath:lib:other splits name from value.
        assertEquals("", commandline.getFlags().get(Util.FLAG_DEBUG));
        assertEquals(2, commandline.getArgs().size());
        assertEquals("B.java", commandline.getArgs().elementAt(1));
    }

    @Test
    public void tooFewArgumentsFailTheParse() {
        // A lone flag with no file argument makes parse return false.
        assertFalse(new CommandLine(new String[] {"-debug"}).parse());
    }
}
