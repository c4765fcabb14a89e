package eldenia.javacompiler;

import eldenia.util.CommandRunner;
import eldenia.util.ExceptionHandler;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * JavaCompiler can be used to compile Java programs using the Java Development
 * Kit (JDK) "javac" compiler. The compiler must be executable using the
 * shell command "javac". The JSDK compiler "javac" is used to compile
 * the generated Java classes for the components and connectors.
 * <br>
 * The output of the Java compiler to represent errors could simply be used to
 * present this errors to the software developer. You can also use the
 * {@link #getErrors()} method, the errors are parsed automatically. After 
 * compilation the errors can be returned by calling {@link #getErrors()}.
 * <br><br> 
 * Note: calling the {@link #compile(String, String)} method is very time
 * consuming.
 *
 */
public class JavaCompiler {
    
    /**
     * contains the compile errors of {@link #compile(String, String)} in raw format.
     * 
     */
    private Vector<String> errors = new Vector<String>();

    /**
     * constructor doing nothing at all.
     */
    public JavaCompiler() {
    }

    /**
     * compiles a Java file.
     * @param sourcefile the filename of the Java file to be compiled.
     * @param classpath classPath settings neccessary for Java to compile a Java file.
     */
    public void compile(String sourcefile, String classpath) {

        String command = null;
        Process p = null;

        // Example: classpath "lib" and source "src/Foo.java" give the command: javac -classpath
        // "lib" "src/Foo.java".
        command = "javac" + " -classpath " + "\"" + classpath + "\"" 
                    + " " + "\"" + sourcefile + "\"";
        
        try {
            errors.clear();
            p = CommandRunner.getProcess(command);

            String line = null;
            // Only standard error is read. Lines are gathered until that stream closes.
            BufferedReader reader = new BufferedReader (
                    new InputStreamReader (p.getErrorStream ()));
            
            while ((line = reader.readLine ()) != null) {
                errors.add(line);
            }
            
            reader.close();
        } catch (Exception e) {
            // Failures are handed to ExceptionHandler and not rethrown. Lines read so far remain.
            ExceptionHandler.handleException(e);
        }
    }

    /**
     * starts a parser of the compile errors and returns its parsed errors.
     * @return the parsed compiler errors
     */
    public Vector getErrors() {
        // Each call parses the raw lines afresh and returns a new list.
        CompileErrorParser parser = new CompileErrorParser(errors);
        parser.parseErrors();
        return parser.getErrors();
    }

}
