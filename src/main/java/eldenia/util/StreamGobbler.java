/*
 * A thread that reads a process stream line by line until the stream ends. Each line goes to a
 * subclass: to showError when the type is exactly ERROR, otherwise to showOutput. When typed is
 * set, each line is first prefixed, as in ERROR> text.
 */
package eldenia.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

abstract class StreamGobbler extends Thread {
	InputStream is;
	String type;
    boolean typed;
	
	StreamGobbler(InputStream is, String type, boolean typed) {
		this.is = is;
		this.type = type;
		this.typed=typed;
		// As a daemon thread, it does not keep the JVM alive while a stream stays open.
		this.setDaemon(true);
	}
    
    StreamGobbler(InputStream is, String type) {
	    this(is,type,true);
    }
	
	public void run() {
		try {
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(isr);
			String line = null;
			while ((line = br.readLine()) != null) {
                if (typed)
                    line=type + "> " + line;
                // The choice depends on the type string, not on typed, so untyped error lines
                // still reach showError.
                if (type.equals("ERROR"))
                    this.showError(line);
                else
				    this.showOutput(line);
            }
		} catch (IOException ioe) {
			// A read failure prints its trace and ends the thread; lines already handed on stay
			// delivered.
			ioe.printStackTrace();
		}
	}
    
    public abstract void showOutput(String line);
    
    public abstract void showError(String line);
    
    public abstract void flush();    
}
