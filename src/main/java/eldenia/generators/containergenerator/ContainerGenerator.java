/*
 * Generates the source of a container class that wraps one component's service interface, then
 * writes it to a file and compiles it. generate resolves the interface, names the class after it
 * inside Util.CONTAINERPACKAGE and passes a ClassGenerator to generateContainerClass. That method
 * first runs a ConnectionPointGenerator for the same component, then adds imports, the container
 * interface, a private component field, the initialize, trigger and containing-object methods, and
 * one public field per connection point. The field, initialize and trigger steps read
 * interfacename, which only generate sets, so generateContainerClass has to run after generate has
 * resolved the interface.
 */
package eldenia.generators.containergenerator;

import eldenia.generators.EntityGenerator;
import eldenia.generators.connectionpointgenerator.ConnectionPointGenerator;
import eldenia.generators.javagenerator.ClassGenerator;
import eldenia.generators.javagenerator.GImport;
import eldenia.generators.javagenerator.MethodGenerator;
import eldenia.generators.javagenerator.VariableGenerator;
import eldenia.util.ExceptionHandler;
import eldenia.util.Loggers;
import eldenia.util.Util;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Vector;

public class ContainerGenerator extends EntityGenerator {

    private Class thecomponent = null;
    /**
     * Dotted name of the generated class including its package; for interface a.b.Svc it is
     * Util.CONTAINERPACKAGE followed by .a_b_Svc.
     */
    private String filename = null;
    /**
     * Full name of the service interface, null until generate resolves it.
     */
    private String interfacename = null;
    
    public ContainerGenerator(Class aComponent) {
        super();
        thecomponent = aComponent;
    }
    
    public void generate(String destinationdir) {        
        try {
            // Only the service interface is used. A component with none throws here, and the
            // exception goes to ExceptionHandler, so nothing is written.
            interfacename = Util.getServiceInterface(thecomponent).getName();
            Loggers.logToDebugLogger("Compiling container for service " + interfacename);
            filename = Util.CONTAINERPACKAGE + "." + interfacename.replace(".", "_");        
            // Dots become Util.FILESEPARATOR, so the package turns into a directory path.
            // destinationdir is concatenated directly, so it has to end with a separator for the
            // file to land inside it.
            String javafile = destinationdir + filename.replace(".",Util.FILESEPARATOR) + "." + Util.JAVAFILEEXTENSION;
            
            // When buildClassFile returns false, the method returns before any source is built,
            // written or compiled.
            if (!buildClassFile(destinationdir + filename.replace(".",Util.FILESEPARATOR) + "." + Util.CLASSFILEEXTENSION)) {
                return;
            }
            // The class gets only the underscored interface name; the package is supplied
            // separately, so it is not repeated in the name.
            ClassGenerator gencontainer = new ClassGenerator(interfacename.replace(".", "_"),Util.CONTAINERPACKAGE);
            gencontainer.setModifiers(Modifier.PUBLIC);
            // Order matters: the class is filled in, then its toString text is written to
            // javafile, and only then is that file compiled.
            generateContainerClass(gencontainer, destinationdir);
            generateFileForEntity(javafile, gencontainer.toString());
            compileEntity(javafile);
        } catch(Exception exc) {
            ExceptionHandler.handleException(exc);
        }
    }
    
    /**
     * Returns the service interface's full name, not the generated container class name, and null
     * before generate has run.
     */
    public String getContainerClassName() {
        return interfacename;
    }
    
    public void generateContainerClass(ClassGenerator containerclass, String destinationdir) {
        ConnectionPointGenerator connectionpointgen = new ConnectionPointGenerator(thecomponent);
        // Connection point classes are generated into the same destination before the container.
        // Their names feed both the initialize body and the public fields.
        connectionpointgen.generate(destinationdir);
        addCustomImports(containerclass);
        addCustomInterfaces(containerclass);
        addCustomFields(containerclass);
        addInitializeMethod(containerclass, connectionpointgen.getGeneratedConnectionPoints());
        addTriggerMethod(containerclass);
        addContainingObjectMethod(containerclass);
        // Fields are added last, yet ClassGenerator.toString prints all variables before all
        // methods, so call order only matters within each list.
        addConnectionPoints(containerclass, connectionpointgen.getGeneratedConnectionPoints());        
    }

    public void addContainingObjectMethod(ClassGenerator containerclass) {
        MethodGenerator getcontainingobjectmethod = new MethodGenerator(Util.CONTAININGCOMPONENTTYPEMETHOD, "java.lang.String");
        getcontainingobjectmethod.addModifier(Modifier.PUBLIC);
        String implementation = "";
        // The generated body dereferences the component field, so calling it before initialize has
        // assigned that field throws a NullPointerException at runtime.
        implementation += "return " + Util.INTERNALCOMPONENT + ".getClass().getName();" + Util.NEWLINE;
        getcontainingobjectmethod.setImplementation(implementation);
        containerclass.addMethod(getcontainingobjectmethod);
    }
    
    private void addCustomImports(ClassGenerator containerclass) {
        // Both imports are wildcards; addImportPackage drops one whose name is already present.
        containerclass.addImportPackage(new GImport(Util.COREINTERFACEPACKAGE + ".*"));
        containerclass.addImportPackage(new GImport(Util.CONNECTIONPOINTPACKAGE + ".*"));
    }
    
    private void addCustomInterfaces(ClassGenerator containerclass) {
        containerclass.addInterface(Util.CONTAINERINTERFACE);
    }
    
    private void addCustomFields(ClassGenerator containerclass) {
        try {
            VariableGenerator componentvar = new VariableGenerator(interfacename,Util.INTERNALCOMPONENT);
            // The field is typed by the interface's full name and stays null until initialize
            // assigns it.
            componentvar.addModifier(Modifier.PRIVATE);
            componentvar.setInitialiser("null");
            containerclass.addVariable(componentvar);
        } catch(Exception exc) {
            ExceptionHandler.handleException(exc);
        }
    }
    
    private void addInitializeMethod(ClassGenerator containerclass, Vector<String> connectionpoints) {
        try {
            MethodGenerator initmethod = new MethodGenerator(Util.INITIALIZEMETHOD, "void");
            initmethod.addModifier(Modifier.PUBLIC);
            initmethod.addVariable(interfacename, "anInput");
            String implementation = "";
            // The generated initialize stores the given component, then passes the container to it
            // through Util.SETFUSEJRUNTIMECONTAINER.
            implementation += Util.INTERNALCOMPONENT + " = anInput;" + Util.NEWLINE;
            implementation += Util.INTERNALCOMPONENT + "." + Util.SETFUSEJRUNTIMECONTAINER + "(this);" + Util.NEWLINE;
            // Each connection point name is both a field and a class; for a point named Foo the
            // body gets "Foo = new Foo(internalcomponent);". An empty list leaves only the first
            // two lines.
            for(int cpcounter = 0; cpcounter < connectionpoints.size(); cpcounter++) {
                implementation += connectionpoints.elementAt(cpcounter) + " = new " +
                        connectionpoints.elementAt(cpcounter) + "(internalcomponent);" + Util.NEWLINE;
            }
            initmethod.setImplementation(implementation);            
            containerclass.addMethod(initmethod);
        } catch(Exception exc) {
            ExceptionHandler.handleException(exc);
        }        
    }
    
    private void addTriggerMethod(ClassGenerator containerclass) {
        try {
            // The generated method dispatches on methodidentifier. It is a chain of independent if
            // blocks, and an identifier that matches none returns null.
            MethodGenerator triggermethod = new MethodGenerator(Util.CONTAINERTRIGGERMETHOD, "Object");
            triggermethod.addModifier(Modifier.PUBLIC);
            triggermethod.addException(Util.COREEXCEPTIONPACKAGE + "." + Util.FUSEJRUNTIMEEXCEPTION);
            triggermethod.addVariable("String", "methodidentifier");
            triggermethod.addVariable("Object...", "args");
            
            String implementation = "";
            implementation += "Object result = null;" + Util.NEWLINE;

            Method[] methods = Util.getServiceInterface(thecomponent).getMethods();
            String methodid = "";
            for (int methodcounter = 0; methodcounter < methods.length; methodcounter++) {
                Method method = methods[methodcounter];
                // The identifier is computed against the service interface. It names both the
                // branch string and the object whose setargN, enter and getter are called.
                methodid = Util.getMethodIdentifier(Util.getServiceInterface(thecomponent),method);
                // Only interface methods carrying the expected-operation annotation get a branch;
                // the others cannot be triggered.
                if (Util.getMethodAnnotation(method,Util.ANNOTATIONPACKAGE + "." + Util.EXPECTEDOPERATION) != null) {
                    implementation += "if (methodidentifier.equals(\"" + methodid + "\")) {" + Util.NEWLINE;
                    // Each argument is cast to its parameter's translated type. A two-parameter
                    // method yields setarg0 from args[0] and setarg1 from args[1]; fewer supplied
                    // args than parameters fails at runtime with an index error.
                    for (int argcounter = 0; argcounter < method.getParameterTypes().length; argcounter++) {
                        implementation += methodid + ".setarg" + argcounter + "((" 
                                + Util.translateType(method.getParameterTypes()[argcounter].getCanonicalName()) + ")args[" + argcounter + "]);" + Util.NEWLINE;
                    }
                    implementation += methodid + "." + Util.ENTERMETHOD + "();" + Util.NEWLINE;
                    // Void methods leave result null; the others copy the operation's return value
                    // object into result.
                    if (!method.getReturnType().getName().equals("void")) {
                        implementation += "result = " + methodid + "." + Util.GETPREFIX + Util.RETURNVALUEOBJECT + "();" + Util.NEWLINE;
                    }
                    implementation += "}" + Util.NEWLINE;
                }
            }
            
            implementation += "return result;";
            triggermethod.setImplementation(implementation);
            containerclass.addMethod(triggermethod);
        } catch(Exception exc) {
            ExceptionHandler.handleException(exc);
        }        
    }

    private void addConnectionPoints(ClassGenerator containerclass, Vector<String> connectionpoints) {
        for(int cpcounter = 0; cpcounter < connectionpoints.size(); cpcounter++) {
            // Type and name are the same string, and the field stays null until initialize assigns
            // it.
            VariableGenerator connectionpointvar = new VariableGenerator(connectionpoints.elementAt(cpcounter),
                    connectionpoints.elementAt(cpcounter));
            connectionpointvar.addModifier(Modifier.PUBLIC);
            connectionpointvar.setInitialiser("null");
            containerclass.addVariable(connectionpointvar);
        }
        
    }
    
}
