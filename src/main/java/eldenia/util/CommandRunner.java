package eldenia.util;

import java.io.IOException;

/**
 * This class makes running operating system commands a little easier
 * for the aspect programmer.
 **/
public class CommandRunner implements Runnable {
    private String command;
    private boolean typed=true;
    
    /**
     * Constructs a comand runner. If typed is set to true, each line of
     * command output will be prefixed either by ERROR> or OUTPUT>.
     */
    public CommandRunner(boolean typed) {
	command=null;
	this.typed=typed;
    }
    
    /**
     * Constructs a comand runner. All lines of command output are typed,
     * i.e., prefixed either by ERROR> or OUTPUT>.
     */
    public CommandRunner() {
	this(true);
    }
    
    /**
     * Run a command in a new thread. This may be needed in some cases.
     **/
    public void runCommandInNewThread(String command) {
        // Each thread gets its own runner, so a later call cannot change the command it runs.
        CommandRunner runner=new CommandRunner(typed);
        runner.command=command;
        new Thread(runner).start();
    }
    
    /**
     * Implementation of the Runnable interface. Runs the string
     * command asynchronously, i.e., in a new thread.
     **/
    public void run() {
        // Exceptions are dropped here. runCommand already reports failure by returning -1.
        try {
            runCommand(this.command,this.typed);
        }
        catch (Exception e) {
        }
    }
    
    /**
     * Run the operating system command whose name is given by the string
     * command and return the exit value. Output is captured and displayed.
     **/
    public static int runCommand(String command) {
        return runCommand(command,false);
    }
    
    
    /**
     * Run the operating system command whose name is given by the string
     * command and return the exit value. Output is captured and displayed;
     * error output is shown once the command has finished.
     * If typed is true, each line is preceded by ERROR> or OUTPUT>.
     * If an execption occurs that's OK; it's returning -1.
     **/
    public static int runCommand(String command, boolean typed) {
        // Stays -1 if the process cannot be started or the wait is interrupted.
        int result=-1;
        try {
            if (typed)
		System.out.println();
            if (typed)
		System.out.println("Executing: "+command);
            Process p=getProcess(command);
            
            // any error message?
            StreamGobbler errorGobbler = new LogStreamGobbler(p.getErrorStream(),"ERROR",typed);            
            
            // any output?
            StreamGobbler outputGobbler = new LogStreamGobbler(p.getInputStream(),"OUTPUT",typed);
            
            // kick them off
            errorGobbler.start();
            // Both streams are drained concurrently so the child cannot block on a full pipe while
            // waitFor waits.
            outputGobbler.start();
                                                         
            // any error???
            result=p.waitFor();
            // Both streams are read to their end before anything more is shown.
            errorGobbler.join();
            outputGobbler.join();
            if (typed)
		System.out.println("ExitValue: " + result);
            // LogStreamGobbler holds ERROR lines until flush, so they print after the exit value.
            errorGobbler.flush();
            outputGobbler.flush();
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        return result;
    }
    
    public static Process getProcess(String command)
    throws IOException {
        Runtime rt=Runtime.getRuntime();
        String[] commandArray=commandArray(command);
        String commandString="";
        Process p=null;
        String os=System.getProperty("os.name");
        // On Linux and Mac OS X the array reaches /bin/sh -c with the command as one argument.
        // Elsewhere the parts are joined with spaces and exec splits the string again, e.g. "cmd
        // /C dir ".
        if (os.equalsIgnoreCase("Linux") || os.equalsIgnoreCase("Mac OS X"))
            p=rt.exec(commandArray);
        else {
            for (int i=0;i<commandArray.length;i++) {
                commandString+=commandArray[i]+" ";
            }
            p=rt.exec(commandString);
        }
        return p;
    }
    
    /**
     * Wraps the command for the platform shell. Windows 95 and 98 get command.com, and any other
     * OS name gets cmd.
     */
    public static String []commandArray(String command) {
        String os=System.getProperty("os.name");
        if (os.equalsIgnoreCase("Linux") || os.equalsIgnoreCase("Mac OS X")) {
            String[] result=new String[3];
            result[0]="/bin/sh";
            result[1]="-c";
            result[2]=command;
            return result;
        }
        else if (os.equalsIgnoreCase("Windows 95") || os.equalsIgnoreCase("Windows 98")) {
            String[] result=new String[2];
            // Program and switch share one element. This works because getProcess joins non-Linux,
            // non-Mac arrays into a single string.
            result[0]="command.com /C";
            result[1]=command;
            return result;
        }
        else {
            String[] result=new String[2];
            result[0]="cmd /C";
            result[1]=command;
            return result;
        }
    }
}
