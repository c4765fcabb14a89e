/*
 * Command-line entry that sets the classpath, then deploys a deployment file.
 */
package eldenia.runtimelayer;

import eldenia.util.Util;

public class Run {

    public static void main(String args[]) {
        // Expects two arguments; with fewer, an ArrayIndexOutOfBoundsException is thrown.
        Util.classpathstring = args[1];
        Runtime.deployDeployment(args[0]);
    }

}
