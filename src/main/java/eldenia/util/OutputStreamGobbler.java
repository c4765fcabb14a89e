/*
 * Writes output lines to stdout and error lines to stderr as soon as each is read, so flush has
 * nothing left to write.
 */
package eldenia.util;

import java.io.InputStream;

class OutputStreamGobbler extends StreamGobbler {
	OutputStreamGobbler(InputStream is, String type, boolean typed) {
		super(is,type,typed);
	}
    
    OutputStreamGobbler(InputStream is, String type) {
	    super(is,type);
    }
	@Override
	public void showOutput(String line) {
	    System.out.println(line);
	}
    
    public void showError(String line) {
        System.err.println(line);			    
    }

    public void flush() {
    }
}
