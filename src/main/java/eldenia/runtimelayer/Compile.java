/*
 * Command-line entry point that compiles a list of files. It parses the arguments, stores the
 * output directory, debug flag and class path as static settings on Runtime and Util, then sends
 * each file to a compiler chosen by its ending. The settings are applied before the loop, so they
 * hold for every file.
 */
package eldenia.runtimelayer;

import eldenia.generators.connectorgenerator.ConnectorGenerator;
import eldenia.util.CommandLine;
import eldenia.util.Util;

import java.util.TreeMap;
import java.util.Vector;

public class Compile {

    /**
     * Compiles each file by its ending: a component (.java), a connector (.con) or else a service
     * specification. Flags: -classpath:CP, -outputdir:DIR/ (ending in a separator) and -debug.
     */
    public static void main(String args[]) {
        CommandLine commandline = new CommandLine(args);
        // On a parse failure the usage text goes to standard error and Util.exitApplication is
        // called before any setting is touched.
        if (!commandline.parse()) {
            System.err.println("Usage: java eldenia.runtimelayer.Compile [-" + Util.FLAG_CLASSPATH + ":CLASSPATH] [-"
                    + Util.FLAG_OUTPUTDIR + ":DIRECTORY/] [-" + Util.FLAG_DEBUG + "] FILE...");
            Util.exitApplication();
        }
        TreeMap flags = commandline.getFlags();
        // Without -outputdir output goes to the current directory; a given value is used
        // unchanged, so it must end in a separator, e.g. gen/ rather than gen.
        String outputdir = "./";
        if (flags.containsKey(Util.FLAG_OUTPUTDIR)) {
            outputdir = (String) flags.get(Util.FLAG_OUTPUTDIR);
        }
        Runtime.setOutputDir(outputdir);
        Runtime.setDebug(flags.containsKey(Util.FLAG_DEBUG));
        if (flags.containsKey(Util.FLAG_CLASSPATH)) {
            Util.setClasspathString((String) flags.get(Util.FLAG_CLASSPATH));
        }
        Vector files = commandline.getArgs();
        for (int i = 0; i < files.size(); i++) {
            String file = (String) files.elementAt(i);
            // Endings are tested in this order and any other name, such as Greeter.service, falls
            // through to compileService; a connector is generated straight into outputdir rather
            // than through Runtime.
            if (file.endsWith("." + Util.JAVAFILEEXTENSION)) {
                Runtime.compileComponent(file);
            } else if (file.endsWith("." + Util.CONNECTORFILEEXTENSION)) {
                new ConnectorGenerator(file).generate(outputdir);
            } else {
                Runtime.compileService(file);
            }
        }
    }

}
