/*
 * Splits a command-line array into positional arguments and flags, where every token starting with
 * - is a flag. parse must run before getFlags or getArgs reflect the input. It returns whether at
 * least minArgs positional arguments were seen, which is 1 unless set otherwise.
 */
package eldenia.util;

import java.util.TreeMap;
import java.util.Vector;

public class CommandLine
{
    private Vector<String> args = new Vector<String>();
    private String[] commandLine; // original
    private int minArgs = 1;
    private TreeMap<String,String> flags = new TreeMap<String,String>();
    
    public CommandLine(String[] s, int m)
    {
	commandLine = s;
	minArgs = m;
    }
    
    public CommandLine(String[] s)
    {
	this(s, 1);
    }
    
    public boolean parse()
    {
	// Fresh collections mean a repeated parse starts again from the stored array instead of adding
	// duplicate entries.
	args = new Vector<String>();
	flags = new TreeMap<String,String>();
        for (int i = 0; i < commandLine.length; i++)
        {
            if (isFlag(commandLine[i]))
                addFlag(commandLine[i]);
            else
                addArg(commandLine[i]);
        }
	return checkConsistency();
    }
    
    public TreeMap getFlags()
    {
	return flags;
    }
    
    public Vector getArgs()
    {
	return args;
    }
    
    protected void addFlag(String s)
    {
        try
        {
	    int colon = s.indexOf(":");
	    String key = s.substring(1);
            String value = "";  // zero-length strings separate binary/unary options
            // -out:a.txt gives key out and value a.txt, and -v gives key v with an empty value.
            // Only the first colon splits, so -a:b:c gives value b:c.
            if (colon > 0)
            {
	        key = s.substring(1, colon);
	        value = s.substring(colon + 1);
            }
            // A repeated flag keeps only its last value.
            flags.put(key, value);
        }
        catch (RuntimeException e)
        {
            ExceptionHandler.handleException(e);
            throw e;
        }
    }
    
    protected boolean checkConsistency()
    {
        return args.size() >= minArgs;
    }
    
    protected boolean isFlag(String s)
    {
        return (s.startsWith("-"));
    } 
    
    protected void addArg(String a)
    {
        args.add(a);
    }
}
