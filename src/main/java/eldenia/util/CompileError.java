/*
 * Holds one compiler diagnostic as a source name, line number and message, all changeable through
 * setters. It renders the diagnostic as source:line:message. A line number equal to GLOBAL_ERROR
 * marks an error that is not tied to any line, and toString then shows the message alone.
 */
package eldenia.util;

public class CompileError
{
//-------------------------------------------------------------
// attributes
//-------------------------------------------------------------

public final static int GLOBAL_ERROR = -10;

private String sourcename = null;
private int linenumber;
// if global compile error, then use GLOBAL_ERROR as the linenumber
private String errorstring = null;

//-------------------------------------------------------------
// constructors
//-------------------------------------------------------------

public CompileError(String sourcename, int linenumber, String errorstring)
{
    this.sourcename = sourcename;
    this.linenumber = linenumber;
    this.errorstring = errorstring;
}

public CompileError(String errorstring)
{
    sourcename = "noname";
    linenumber = 0;
    this.errorstring = errorstring;
}

//-------------------------------------------------------------
// getters
//-------------------------------------------------------------

public String getSourceName()
{
    return this.sourcename;
}

public int getLineNumber()
{
    return this.linenumber;
}

public String getErrorString()
{
    return this.errorstring;
}

//-------------------------------------------------------------
// setters
//-------------------------------------------------------------

public void setSourceName(String sourcename)
{
    this.sourcename = sourcename;
}

public void setLineNumber(int linenumber)
{
    this.linenumber = linenumber;
}

public void setErrorString(String errorstring)
{
    this.errorstring = errorstring;
}

//-------------------------------------------------------------
// operations
//-------------------------------------------------------------

public String toString()
{
    return (this.getLineNumber() == GLOBAL_ERROR) ? 
           this.getErrorString() :
           this.getSourceName() + ":" + this.getLineNumber() + ":" + this.getErrorString();
}

}
