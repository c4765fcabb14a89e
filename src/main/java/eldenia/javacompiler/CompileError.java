package eldenia.javacompiler;

/**
 * represents a compiler error for the  {@link JavaCompiler} class.
 *
 */
public class CompileError {
    
    /**  
     * error message, not connected with a line number
     * 
     */
    public static final int GLOBAL_ERROR = -10;

    /**
     * the source code name containing the compile error
     * 
     */
    private String sourcename = null;
    /**
     * the line number the compile error begins. {@link #GLOBAL_ERROR} for messages not 
     * connected to a line number.
     * @see #GLOBAL_ERROR
     */
    private int linenumber;
    /**
     * the compile error message
     * 
     */
    private String errorstring = null;

    /**
     * constructor initialiing all fields.
     * @param file the file name the compile error occured
     * @param number the line number the compile error occured
     * @param string the compile error message
     * @see #GLOBAL_ERROR
     */
    public CompileError(String file, int number, String string) {
        // No argument is checked. A null file name is kept and prints as "null" in toString.
        sourcename = file;
        linenumber = number;
        errorstring = string;
    }

    /**
     * returns the sourcename of the error.
     * @return the sourcename of the error.
     * @see #setSourceName(String)
     */
    public String getSourceName() {
        return sourcename;
    }
    
    /**
     * returns the line number where the complile error starts.
     * {@link #GLOBAL_ERROR} if the error is no specific line related error.
     * @return the line number where the compile error starts.
     * @see #getSourceName()
     * @see #GLOBAL_ERROR
     * @see #setLineNumber(int)
     */
    public int getLineNumber() {
        return linenumber;
    }

    /**
     * returns the compile error message as string.
     * @return the compile error message as string.
     * @see #setErrorString(String)
     */
    public String getErrorString() {
        return errorstring;
    }

    /**
     * sets the sourcename.
     * @param stringx the sourcename.
     */
    public void setSourceName(String stringx) {
        sourcename = stringx;
    }

    /**
     * sets the line number where the compile error starts.
     * @param number the line number where the compile error starts.
     */
    public void setLineNumber(int number) {
        linenumber = number;
    }

    /**
     * sets the error message.
     * @param stringx the error message.
     */
    public void setErrorString(String stringx) {
        errorstring = stringx;
    }
    
    /**
     * returns the string representation of the compile error.
     * @return the string representation of the compile error.
     */
    public String toString() {
        // Errors marked GLOBAL_ERROR print only their message, leaving out the source name and
        // line number.
        if (getLineNumber() == GLOBAL_ERROR)
            return getErrorString();
        // Example: source "Foo.java", line 12 and message "';' expected" give "Foo.java:12:';'
        // expected", with no space after either colon.
        return getSourceName() + ":" + getLineNumber() + ":" + getErrorString();
    }

}
