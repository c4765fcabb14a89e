/*
 * Checks that JavaCompiler turns javac errors into CompileError objects and starts clean on a
 * later compile. A class missing a semicolon on its second line is written under target and
 * compiled against the current directory. The one error is read back for its path, line and
 * message. The same compiler instance then compiles the corrected text and must report no errors.
 */
package eldenia.javacompiler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Test;

public class JavaCompilerTest {

    @Test
    public void javacErrorsAreParsedIntoFileLineAndMessage() throws Exception {
        File file = new File("target/broken/Broken.java");
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), "public class Broken {\n    int x = 1\n}\n");
        JavaCompiler compiler = new JavaCompiler();
        compiler.compile(file.getPath(), ".");
        Vector errors = compiler.getErrors();
        assertEquals(1, errors.size());
        CompileError error = (CompileError) errors.elementAt(0);
        assertEquals(file.getPath(), error.getSourceName());
        // The line number is the source line javac blames, here the line holding "int x = 1".
        assertEquals(2, error.getLineNumber());
        assertTrue(error.getErrorString(), error.getErrorString().contains("';' expected"));

        Files.writeString(file.toPath(), "public class Broken {\n    int x = 1;\n}\n");
        compiler.compile(file.getPath(), ".");
        assertEquals(0, compiler.getErrors().size());
    }
}
