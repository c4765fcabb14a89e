package eldenia.parser.javaparser;

import eldenia.generators.javagenerator.ClassGenerator;

import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.Vector;

/**
 * a class parsed by {@link JavaParser}: its imports, and a ClassGenerator holding the class itself.
 */
public class PJavaClass {

    public enum Type { CLASS, INTERFACE, ANNOTATION }

    private final ClassGenerator classgenerator = new ClassGenerator("", "");

    /**
     * the implemented interfaces as written; the ClassGenerator has them resolved to full names.
     */
    private final Vector<String> interfaces = new Vector<String>();

    private PImports imports = new PImports();

    public ClassGenerator getClassGenerator() {
        return classgenerator;
    }

    public void setType(Type type) {
        if (type == Type.INTERFACE) {
            classgenerator.addModifier(Modifier.INTERFACE);
        }
    }

    public void setName(String name) {
        classgenerator.setName(name);
    }

    public void setGenerics(String generics) {
        classgenerator.setGenerics(generics);
    }

    public PImports getImports() {
        return imports;
    }

    public void setImports(PImports imports) {
        this.imports = imports;
    }

    public void addInterface(String name, String fullname) {
        interfaces.add(name);
        classgenerator.addInterface(fullname);
    }

    public Iterator getInterfaces() {
        return interfaces.iterator();
    }
}
