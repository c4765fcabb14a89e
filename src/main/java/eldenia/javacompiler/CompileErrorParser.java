package eldenia.javacompiler;

import eldenia.util.Util;

import java.util.Vector;

/**
 * Parses Sun's Java Compiler output for compiler outputs. This class does
 * not check the output syntactically. It only looks for the file name
 * and line number of each error. Therefore, no Java grammar
 * checking is done.
 * <br><br>
 * Parsing errors of the compiler output are possible when the code contains
 * string constants or character constants that look like error messages.
 * But they will be very rare and nothing can be done against it.
 * 
 *
 */
public class CompileErrorParser {
    
    /**
     * input of the parser, containing the javac terminal output
     * 
     */
    private Vector input = null;
    /**
     * output of the parser, containing the parsed errors
     * 
     */
    private Vector<CompileError> errors = new Vector();
    
    /**
     * constructor initializing the only field.
     * @param vector input the terminal output of javac.
     */
    CompileErrorParser(Vector vector) {
        input = vector;
    }
    
    /**
     * starts the parsing process.
     */
    public void parseErrors() {
            int i = 0;
            String line = null;
            String snumber = null;
            String serror = null;
            String sfile = null;
            
            // Stopping one short means the last input line is never parsed as an error start or a
            // global message. It is only seen when it continues a preceding error.
            while(i < input.size()-1) {
                line = (String)input.elementAt(i);
                
                sfile = null;
                snumber = null;
                serror = null;
                
                //"Note:" lines of the compiler are no errors
                if (line.startsWith("Note:")) {
                    i++;
                    continue;
                }
                
                if (isErrorStart(line)) {
                    
                    // cfirst and clast were set as a side effect of the isErrorStart call just
                    // above. They must be read here, before the inner loop calls isErrorStart
                    // again and overwrites them.
                    sfile = line.substring(0, cfirst);
                    snumber = line.substring(cfirst + 1, clast);
                    // The message begins right after the second colon, so any leading space is
                    // kept.
                    serror = line.substring(clast + 1) + Util.NEWLINE;
                
                    i++;
                    while(i < input.size()
                        && !(isErrorStart((String)input.elementAt(i)))) {
                        
                        line = (String)input.elementAt(i);
                        // Lines ending in "error" or "errors", such as a count summary, are left
                        // out of the message.
                        if (!(line.endsWith("error") || line.endsWith("errors")))
                            serror = serror + line + Util.NEWLINE;
                        i++;
                    }
                    
                    CompileError errorobj =
                        new CompileError(sfile, getNumber(snumber), serror);
                    
                    errors.add(errorobj);
                    
                } 
                else {
                    // A line that starts no error becomes a GLOBAL_ERROR entry with an empty
                    // source name.
                    errors.add(new CompileError("", CompileError.GLOBAL_ERROR, line));
                    i++;
                }
            }
            
    }

    /**
     * returns the parsed errors of the input.
     * @return the parsed errors of the input.
     */
    public Vector getErrors() {
        return errors;
    }
    
    /**
     * checks if the given string is convertable to a number.
     * @param string the string to be checked
     * @return true if the string is convertable to a number, otherwise false.
     */
    private boolean isNumber(String string) {
        boolean result = true;
        try {
            Integer.valueOf(string);
        }
        catch(NumberFormatException e) {
            result = false;
        }
        return result;
    }
    
    /**
     * returns the string converted to the number it represents.
     * @param string the string to be converted
     * @return the string converted to the number it represents
     */
    private int getNumber(String string) {
        int result = 0;
        try {
            result = Integer.valueOf(string).intValue();
        }
        catch(NumberFormatException e) {
            //will never be reached
        }
        
        return result;
    }
    
    /**
     * scanning variables that save the positions of the two colons around
     * the line number in case of an error being recognized.
     */
    private int cfirst, clast;
    /**
     * checks if the given string is a line Sun's Java compiler recognizes
     * as a new error. This method is not totally accurate. It usually works
     * out fine, but if the code contains string constants or character
     * constants looking like error messages, the String will be recognized
     * falsely as error message.
     * @param string the string to be checked
     * @return true if the string starts a new error, otherwise false.
     */
    private boolean isErrorStart(String string) {
        boolean result = false;
        // Example: in "Foo.java:5: missing: x" the text " missing" between the last two colons is
        // no number. The search therefore repeats on "Foo.java:5: missing" and finds "5". A colon
        // earlier in the path, such as after a drive letter, stays in the file name.
        int first = string.lastIndexOf(':');
        int second = -1;
        String candidate = null;
        if (first != -1) {
            second = string.lastIndexOf(':', first - 1);
            if (second != -1) {
                candidate = string.substring(second + 1, first);
                if (isNumber(candidate)) { //must be a number to be an errorline
                    if (!(candidate.indexOf('"') != -1 
                        && candidate.indexOf('"') <= second)) {
                        result = true;
                        cfirst = second;
                        clast = first;
                    }
                }
                else {
                    result = isErrorStart(string.substring(0, first));
                }
            }
        }
        return result;
    }
    
}
