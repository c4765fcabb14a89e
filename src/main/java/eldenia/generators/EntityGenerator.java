package eldenia.generators;

import eldenia.javacompiler.JavaCompiler;
import eldenia.util.ExceptionHandler;
import eldenia.util.Loggers;
import eldenia.util.Util;

import java.io.File;
import java.io.FileWriter;
import java.util.Vector;

/**
 * Base of every generator: writes a generated source file and compiles it with javac.
 */
public abstract class EntityGenerator {

	/**
	 * Returns whether the class must be built. With Util.boost set, an existing class file is
	 * kept.
	 */
	protected boolean buildClassFile(String classfile) {
		return !(Util.boost && new File(classfile).exists());
	}

	/**
	 * Writes the source into the file, creating its directories.
	 */
	protected void generateFileForEntity(String file, String source) {
		try {
			File target = new File(file);
			if (target.getParentFile() != null) {
				target.getParentFile().mkdirs();
			}
			FileWriter writer = new FileWriter(target);
			writer.write(source);
			writer.close();
		}
		catch (Exception e) {
			ExceptionHandler.handleException(e);
		}
	}

	/**
	 * Compiles the file beside itself, on the JVM's class path and Util.classpathstring; javac's
	 * errors go to the error logger.
	 */
	protected void compileEntity(String javafile) {
		JavaCompiler compiler = new JavaCompiler();
		compiler.compile(javafile, System.getProperty("java.class.path") + Util.CLASSPATHSEPARATOR + Util.classpathstring);
		Vector errors = compiler.getErrors();
		for (int i = 0; i < errors.size(); i++) {
			Loggers.logToErrorLogger(errors.elementAt(i).toString());
		}
	}
}
