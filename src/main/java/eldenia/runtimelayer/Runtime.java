package eldenia.runtimelayer;

import eldenia.annotation.ConnectionPoint;
import eldenia.annotation.ConnectionPointType;
import eldenia.annotation.ConnectionType;
import eldenia.annotation.Linklet;
import eldenia.core.interfaces.IConfiguration;
import eldenia.core.interfaces.IConnectionPoint;
import eldenia.core.interfaces.IContainer;
import eldenia.core.interfaces.ILinklet;
import eldenia.generators.componentgenerator.NestedComponentGenerator;
import eldenia.generators.componentgenerator.SingleComponentGenerator;
import eldenia.generators.configurationgenerator.ConfigurationGenerator;
import eldenia.generators.containergenerator.ContainerGenerator;
import eldenia.generators.servicespecificationgenerator.ServiceSpecificationGenerator;
import eldenia.parser.deploymentparser.EldeNiaDeploymentParser;
import eldenia.parser.deploymentparser.syntaxtree.AccessConfinement;
import eldenia.parser.deploymentparser.syntaxtree.ComponentDeployment;
import eldenia.parser.deploymentparser.syntaxtree.ConfigurationDeployment;
import eldenia.parser.deploymentparser.syntaxtree.Deployment;
import eldenia.parser.xml.FuseJXMLReader;
import eldenia.util.ConnectionPointEnablingType;
import eldenia.util.ExceptionHandler;
import eldenia.util.EldeNiaClassLoader;
import eldenia.util.Loggers;
import eldenia.util.StandardOutputLogger;
import eldenia.util.Util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Vector;

import org.w3c.dom.Document;

/**
 * The runtime class has two main functions: - It can compile
 * specifications to container classes - It can deal with container
 * instantiations and invocations
 *
 */
public class Runtime {
    
    /**
     * Container storage
     *
     */
    private static Vector<IContainer> containers = new Vector<IContainer>();
    
    /**
     * Component names, in the same order as the containers
     *
     */
    private static Vector<String> names = new Vector<String>();
    
    /**
     * Potential around methods
     *
     */
    private static Vector<String> aroundmethods = new Vector<String>();
    
    /**
     * Configuration storage
     *
     */
    private static HashMap<String, Object> configurations = new HashMap<String, Object>();
    
    /**
     * Output directory
     *
     */
    private static String outputdir = "./";
    
    /**
     * Static class initialization
     *
     */
    static {
        // This runs once at class load, so every static call starts with a standard output logger
        // and debug on. setDebug can turn debug off later.
        Loggers.addLogger(new StandardOutputLogger());
        Util.debug = true;
        Util.boost = false;
        Loggers.logToDebugLogger("Running on " + Util.VERSION);
    }
    
    /**
     * Sets the output class directory to the given string.
     * 
     * @param s
     */
    public static void setOutputDir(String s) {
        // Only generation calls made after this use the new directory.
        outputdir = s;
    }
    
    /**
     * Set flag to debug the deployment.
     * 
     * @param d
     */
    public static void setDebug(boolean d) {
        Util.debug = d;
    }
    
    /**
     * Adds the called around method as an encountered around method.
     * 
     * @param method
     */
    public static void addEncounteredAroundMethod(String method) {
        // Duplicates are kept, so a method added twice stays encountered until it is removed
        // twice.
        aroundmethods.add(method);
    }
    
    /**
     * Is this method an around method?
     * 
     * @param method
     * @return
     */
    public static boolean isEncounteredAroundMethod(String method) {
        return aroundmethods.contains(method);
    }
    
    /**
     * Remove the called around method.
     * 
     * @param method
     */
    public static void removeEncounteredAroundMethod(String method) {
        // Removes only the first matching entry.
        aroundmethods.remove(method);
    }
    
    /**
     * Compiles the given service specification file to an abstract
     * container class
     * 
     * @param servicespecificationfile
     */
    public static void compileService(String servicespecificationfile) {
        ServiceSpecificationGenerator g = new ServiceSpecificationGenerator(servicespecificationfile);
        g.generate(outputdir);
        Loggers.logToDebugLogger("Compiling service " + g.getServiceName());
    }
    
    /**
     * Compiles the given component to a container which implements a
     * service specification
     * 
     * @param componentfile
     */
    public static void compileComponent(String componentfile) {
        SingleComponentGenerator g = new SingleComponentGenerator(componentfile);
        g.generate(outputdir);
        Loggers.logToDebugLogger("Compiling component " + g.getComponentName());
    }
    
    /**
     * Deploys the given component to a container.
     * 
     * @param type
     * @param name
     */
    public static void deployComponent(String type, String name) {
        try {
            // Needs a public no-argument constructor.
            Object component = EldeNiaClassLoader.getClass(type).newInstance();
            // create container in case it does not yet exist
            ContainerGenerator cgg = new ContainerGenerator(EldeNiaClassLoader.getClass(type));
            cgg.generate(outputdir);
            // instantiate container
            Class containerclass = EldeNiaClassLoader.getClass(Util.CONTAINERPACKAGE + "." + cgg.getContainerClassName().replace(".", "_"));
            Object container = containerclass.newInstance();
            // set component in container
            Class containedclass = EldeNiaClassLoader.getClass(cgg.getContainerClassName());
            // The initialize method must take exactly the class named by getContainerClassName.
            containerclass.getMethod(Util.INITIALIZEMETHOD, containedclass).invoke(container, component);
            // bookkeeping
            containers.add((IContainer) container);
            names.add(name);
            Loggers.logToDebugLogger("Instantiated component " + type + " as " + name);
        } catch (Exception e) {
            ExceptionHandler.handleException(e);
        }
    }
    
    /**
     * Deploy the given deployment XML file. This involves deploying
     * component types (thus, compiling to containers, and
     * instantiating containers for the implementing classes),
     * disabling connection points and connecting linklets
     * to connection points. Finally the application is started
     * through the entry point definition.
     * 
     * @param deploymentfile
     */
    public static void deployDeployment(String deploymentfile) {
        // read deployment description
        Document document = FuseJXMLReader.readXMLDocument(deploymentfile);
        EldeNiaDeploymentParser parser = new EldeNiaDeploymentParser();
        
        // parse deployment
        Deployment deployment = parser.parse(document);
        // instantiate components
        for (int j = 0; j < deployment.getComponentdeployments().size(); j++) {
            ComponentDeployment cd = deployment.getComponentdeployments().elementAt(j);
            deployComponent(cd.getComponentType(), cd.getComponentName());
        }
        // instantiate configurations
        for (int j = 0; j < deployment.getConfigurationdeployments().size(); j++) {
            ConfigurationDeployment cd = deployment.getConfigurationdeployments().elementAt(j);
            deployConfiguration(cd.getConfigurationType());
        }
        // disable confined connection points
        for (int j = 0; j < deployment.getConfinements().size(); j++) {
            AccessConfinement confinement = deployment.getConfinements().elementAt(j);
            disableConnectionPoint(confinement.getComponentName(), confinement.getComponentOperation(), confinement.getType());
        }
        // enter the entry point operation
        executeOperation(deployment.getEntryPoint().getComponentName(), deployment.getEntryPoint().getOperationName());
    }
    
    /**
     * Deploys the given component type by generating its container,
     * without instantiating the component.
     * 
     * @param type
     */
    public static void deployComponentType(String type) {
        try {
            // Only the container is generated. Nothing goes into containers or names, so this type
            // cannot be reached by component name.
            // create container in case it does not yet exist
            ContainerGenerator cgg = new ContainerGenerator(EldeNiaClassLoader.getClass(type));
            cgg.generate(outputdir);
            Loggers.logToDebugLogger("Deployed component " + type);
        } catch (Exception e) {
            ExceptionHandler.handleException(e);
        }
    }
    
    /**
     * @param configurationpoint
     * @return the connection point object of the matching container, or null on failure
     */
    private static Object getComponent(ConnectionPoint configurationpoint) {
        Object component = null;
        try {
            String ent = configurationpoint.entitytype();
            String op = configurationpoint.connectionoperation();
            // find the right container for the component
            IContainer container = null;
            // The first container whose component type equals the entity type wins. With two
            // instances of one type, only the earlier deployed one is reached.
            for (int i = 0; i < containers.size(); i++) {
                IContainer candidate = containers.elementAt(i);
                if (candidate.containingComponentType().equals(ent)) {
                    container = candidate;
                    break;
                }
            }
            // the public field named after the operation
            component = container.getClass().getField(op).get(container);
        } catch (Exception e) {
            ExceptionHandler.handleException(e);
        }
        return component;
    }
    
    public static void enableConfiguration(String name) {
        ((IConfiguration) configurations.get(name)).enable();
        Loggers.logToDebugLogger("Enabled configuration " + name);
    }
    
    public static void disableConfiguration(String name) {
        ((IConfiguration) configurations.get(name)).disable();
        Loggers.logToDebugLogger("Disabled configuration " + name);
    }
    
    /**
     * @param type
     */
    @SuppressWarnings("unchecked")
    public static void deployConfiguration(String type) {
        try {
            // create configuration in case it does not yet exist
            ConfigurationGenerator cg = new ConfigurationGenerator(type, outputdir);
            String configurationname = cg.generate(outputdir);
            String name = cg.getConfiguration().getConfigurationName();
            // A configuration that defines a new component is generated as a nested component
            // instead. It is neither instantiated nor stored, so it cannot be enabled or disabled
            // by name.
            if (!cg.getConfiguration().configuresNewComponent()) {
                // get the configuration
                Class configurationclass = EldeNiaClassLoader.getClass(configurationname);
                Object configuration = configurationclass.newInstance();
                // A later configuration with the same name replaces the earlier entry.
                configurations.put(name, configuration);
                // connect the linklets
                Field[] fields = configurationclass.getDeclaredFields();
                for (int i = 0; i < fields.length; i++) {
                    Field field = fields[i];
                    // getDeclaredFields includes private fields, which would otherwise refuse get.
                    field.setAccessible(true);
                    // parse annotations
                    Linklet l = (Linklet) Util.getClassAnnotation(field.getType(), Util.ANNOTATIONPACKAGE + "." + Util.LINKLET);
                    // Slots are target, source, then every condition, then every mapping. For
                    // example, one condition and two mappings give five slots in that order. The
                    // initialize signature must follow the same order.
                    Object args[] = new Object[2 + l.conditions().length + l.mappings().length];
                    int counter = 0;
                    // each connection point in the annotation is looked up
                    // through reflection
                    ConnectionPoint target = l.target();
                    Object component = getComponent(target);
                    // add to arguments list
                    args[counter++] = component;
                    ConnectionPoint subject = l.source();
                    Object subjectobject = getComponent(subject);
                    args[counter++] = subjectobject;
                    ConnectionPoint[] conditions = l.conditions();
                    for (int i1 = 0; i1 < conditions.length; i1++) {
                        Object component1 = getComponent(conditions[i1]);
                        args[counter++] = component1;
                    }
                    ConnectionPoint[] mappings = l.mappings();
                    for (int j = 0; j < mappings.length; j++) {
                        Object component1 = getComponent(mappings[j]);
                        args[counter++] = component1;
                    }
                    ConnectionType ct = l.connectiontype();
                    // The linklet is initialized and connected only when both target and source
                    // are component connection points. Otherwise the points are looked up but
                    // nothing is wired.
                    if (target.connectionpointtype().equals(ConnectionPointType.COMPONENT) && subject.connectionpointtype().equals(ConnectionPointType.COMPONENT)) {
                        Object linklet = field.get(configuration);
                        Class[] classes = new Class[args.length];
                        for (int j = 0; j < classes.length; j++) {
                            // getMethod matches exact parameter types, so initialize must be
                            // declared with these runtime classes, not their supertypes or
                            // interfaces.
                            classes[j] = args[j].getClass();
                        }
                        field.getType().getMethod("initialize", classes).invoke(linklet, args);
                        // Exactly one branch matches. A connection type other than these four
                        // leaves the linklet initialized but unconnected.
                        if (ct.equals(ConnectionType.FOR))
                            ((IConnectionPoint) subjectobject).connectFor((ILinklet) linklet);
                        if (ct.equals(ConnectionType.BEFORE))
                            ((IConnectionPoint) subjectobject).connectBefore((ILinklet) linklet);
                        if (ct.equals(ConnectionType.AFTER))
                            ((IConnectionPoint) subjectobject).connectAfter((ILinklet) linklet);
                        if (ct.equals(ConnectionType.AROUND))
                            ((IConnectionPoint) subjectobject).connectAround((ILinklet) linklet);
                    }
                }
            } else {
                NestedComponentGenerator ncg = new NestedComponentGenerator(cg.getConfiguration(), configurationname);
                ncg.generate(outputdir);
            }
            Loggers.logToDebugLogger("Deployed configuration " + name);
        } catch (Exception e) {
            ExceptionHandler.handleException(e);
        }
    }
    
    /**
     * Executes an operation on the given component.
     * @param componentname The component name.
     * @param operationname The operation according to the service specification.
     * @param args The operation arguments.
     */
    public static void executeOperation(String componentname, String operationname, Object... args){
        try {
            IConnectionPoint operation = findConnectionPoint(componentname,operationname);          
            // Arguments go through setarg0, setarg1 and so on, in order, before enter. For
            // example, two arguments call setarg0 and then setarg1.
            for (int i = 0; i < args.length; i++) {
                findOperation(operation.getClass(), "setarg" + i).invoke(operation, args[i]);
            }
            operation.enter();
        } catch (Exception e) {
            ExceptionHandler.handleException(e);
        }
    }
    
    public static void disableConnectionPoint(String componentname, String op, ConnectionPointEnablingType eb) {
        try {
            IConnectionPoint interceptor = findConnectionPoint(componentname, op);
            interceptor.disable(eb);
            Loggers.logToDebugLogger("Disabled " + eb.name() + " operations of connection point " + op);
        } catch (Exception e) {
            ExceptionHandler.handleException(e);
        }
    }
    
    private static IConnectionPoint findConnectionPoint(String componentname, String op){
        IConnectionPoint interceptor = null;
        try {
            // Returns the first component deployed under this name. An unknown name makes
            // elementAt fail inside the try, so the error goes to ExceptionHandler and null is
            // returned.
            int index = names.indexOf(componentname);
            IContainer container = containers.elementAt(index);
            Class containerclass = container.getClass();
            Object interceptorobject = null;
            for (int i = 0; i < containerclass.getFields().length; i++) {
                Field field = containerclass.getFields()[i];
                // Matches the first public field named for op: the container's name, "_" and op,
                // then "_" and the parameter types, if any.
                String cpname = containerclass.getSimpleName() + "_" + op;
                if (field.getName().equals(cpname) || field.getName().startsWith(cpname + "_")) {
                    interceptorobject = field.get(container);
                    break;
                }
            }
            interceptor = (IConnectionPoint) interceptorobject;            
        } catch (Exception e) {
            ExceptionHandler.handleException(e);
        }
        return interceptor;
    }

    public static void enableConnectionPoint(String componentname, String op, ConnectionPointEnablingType eb) {
        try {
            IConnectionPoint interceptor = findConnectionPoint(componentname, op);
            interceptor.enable(eb);
            Loggers.logToDebugLogger("Enabled " + eb.name() + " operations of connection point " + op);
        } catch (Exception e) {
            ExceptionHandler.handleException(e);
        }
    }
    
    private static Method findOperation(Class interceptorclass, String operationname) {
        Method op = null;
        // Returns the first public method with this name, ignoring parameter types, or null if
        // there is none.
        for (int i = 0; i < interceptorclass.getMethods().length; i++) {
            Method m = interceptorclass.getMethods()[i];
            if (m.getName().equals(operationname)) {
                op = m;
                break;
            }
        }
        return op;
    }
}
