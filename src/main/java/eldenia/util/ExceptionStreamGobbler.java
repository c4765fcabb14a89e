/*
 * Output lines are printed to stdout at once. Error lines are held, each ending in the platform
 * line separator, until flush writes them as one block to stderr. flush prints nothing if no error
 * line arrived.
 */
package eldenia.util;

import java.io.InputStream;

class ExceptionStreamGobbler extends StreamGobbler {
	private String NEWLINE = System.getProperty("line.separator");
    String errors = "";
	
	ExceptionStreamGobbler(InputStream is, String type, boolean typed) {
		super(is,type,typed);
	}
    
    ExceptionStreamGobbler(InputStream is, String type) {
	    super(is,type);
    }

	@Override
	public void showOutput(String line) {
	    System.out.println(line);
	}
    
    public void showError(String line) {
        // Errors only pile up in memory, so they are lost unless flush is called after reading
        // ends.
        errors += line + this.NEWLINE;			    
    }

    public void flush() {
        if (!errors.equals("")) {
            System.err.println(errors);
        }
    }
}
