package eldenia.util;

import eldenia.generators.javagenerator.MethodGenerator;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Calendar;
import java.util.Vector;

/**
 * Every field here is public, static and non-final, so any code can reassign it. Fields built from
 * other fields take their values once, at class initialization.
 */
public class Util {

  /**
   * This depends on the platform ("\n" or "\r\n"). Generated source text is joined with it, so
   * output differs between systems.
   */
  public static String NEWLINE                  = System.getProperty("line.separator");
  public static String FILESEPARATOR            = System.getProperty("file.separator");
  public static String CLASSPATHSEPARATOR       = System.getProperty("path.separator");
  public static String JAVAFILEEXTENSION        = "java";
  public static String CLASSFILEEXTENSION       = "class";
  public static String CONNECTORFILEEXTENSION   = "con";
  public static String USERDIR                  = System.getProperty("user.dir");
  public static String VERSION                  = "EldeNia Build 0.05";

  /**
   * Some default core interface names.
   */
  public static String CONNECTIONPOINTINTERFACE = "IConnectionPoint";
  public static String LINKLETINTERFACE         = "ILinklet";
  public static String CONTAINERINTERFACE       = "IContainer";
  public static String SERVICEINTERFACE         = "IService";
  public static String CONFIGURATIONINTERFACE   = "IConfiguration";

  /**
   * Default EldeNia interface and exception package names.
   */
  public static String COREINTERFACEPACKAGE     = "eldenia.core.interfaces";
  public static String COREEXCEPTIONPACKAGE     = "eldenia.core.exceptions";

  /**
   * Default EldeNia annotation names.
   */
  public static String ANNOTATIONPACKAGE        = "eldenia.annotation";
  public static String PROVIDEDOPERATION        = "ProvidedOperation";
  public static String EXPECTEDOPERATION        = "ExpectedOperation";
  public static String SERVICEIMPLEMENTATION    = "ServiceImplementation";
  public static String SERVICESPECIFICATION     = "ServiceSpecification";
  public static String LINKLET                  = "Linklet";
  public static String CONNECTIONTYPE           = "ConnectionType";
  public static String CONNECTIONPOINTTYPE      = "ConnectionPointType";
  public static String CONNECTIONPOINT          = "ConnectionPoint";
  public static String CONNECTOR                = "Connector";
  public static String CONNECTIONPOINTENABLINGTYPE = "ConnectionPointEnablingType";

  /**
   * EldeNia runtime package names.
   */
  public static String FUSEJPACKAGE             = "eldenia";
  /**
   * This is fixed at class load as "eldenia.runtime". Reassigning FUSEJPACKAGE later does not change
   * it or the package names built from it.
   */
  public static String FUSEJRUNTIME             = FUSEJPACKAGE + "." + "runtime";
  public static String CONNECTIONPOINTPACKAGE   = FUSEJRUNTIME + "." + "connectionpoint";
  public static String CONTAINERPACKAGE         = FUSEJRUNTIME + "." + "container";
  public static String CONFIGURATIONPACKAGE     = FUSEJRUNTIME + "." + "configuration";
  public static String UTILPACKAGE              = FUSEJPACKAGE + "." + "util";

  /**
   * Java compiler flags.
   */
  public static String FLAG_CLASSPATH           = "classpath";
  public static String FLAG_OUTPUTDIR           = "outputdir";
  public static String FLAG_DEBUG               = "debug";

  /**
   * Several names used for EldeNia runtime methods.
   */
  public static String FUSEJRUNTIMEEXCEPTION    = "EldeNiaRuntimeException";
  public static String CONTAINERTRIGGERMETHOD   = "triggerMethod";
  public static String CONNECTORACTIVATIONMETHOD = "activate";
  public static String CONNECTORCONDITIONMETHOD = "condition";
  public static String FUSEJRUNTIMECONTAINER    = "fusejrtcontainer";
  public static String SETFUSEJRUNTIMECONTAINER = "setFuseJRTContainer";
  public static String CONNECTORDEPLOYMENTMETHOD = "deploy";
  public static String CONNECTORUNDEPLOYMENTMETHOD = "undeploy";
  public static String CONNECTORVALIDATEMETHOD  = "valid";
  public static String INITIALIZEMETHOD         = "initialize";

  public static String CONNECTFORMETHOD         = "connectFor";
  public static String CONNECTBEFOREMETHOD      = "connectBefore";
  public static String CONNECTAFTERMETHOD       = "connectAfter";
  public static String CONNECTAROUNDMETHOD      = "connectAround";

  public static String REMOVEFORMETHOD          = "removeFor";
  public static String REMOVEBEFOREMETHOD       = "removeBefore";
  public static String REMOVEAFTERMETHOD        = "removeAfter";
  public static String REMOVEAROUNDMETHOD       = "removeAround";

  public static String EXECUTEMETHOD            = "executeMethod";
  public static String ENTERMETHOD              = "enter";
  public static String BEFOREENTERMETHOD        = "enterBefore";
  public static String AFTERENTERMETHOD         = "enterAfter";
  public static String AROUNDENTERMETHOD        = "enterAround";
  public static String AROUNDCHECKMETHOD        = "aroundCheck";
  public static String FORCHECKMETHOD           = "forCheck";


  public static String CONTAINEREXTENSION       = "Container";
  public static String DEPLOYMENTEXTENSION      = "Deployement";

  public static String BEFORECONNECTORS         = "beforeconnectors";
  public static String AFTERCONNECTORS          = "afterconnectors";
  public static String AROUNDCONNECTORS         = "aroundconnectors";
  public static String FORCONNECTORS            = "forconnectors";
  public static String RETURNVALUEOBJECT        = "returnvalueobject";
  public static String INTERNALCOMPONENT        = "internalcomponent";

  public static String SETPREFIX                = "set";
  public static String GETPREFIX                = "get";

  public static String FOR                      = "FOR";
  public static String AFTER                    = "AFTER";
  public static String BEFORE                   = "BEFORE";
  public static String AROUND                   = "AROUND";
  public static String ALL                      = "ALL";
  public static String COMPONENT                = "COMPONENT";
  public static String UNKNOWN                  = "UNKNOWN";
  public static String SERVICE                  = "SERVICE";

  public static String CONTAININGCOMPONENTTYPEMETHOD = "containingComponentType";
  /**
   * This yields "getSignature", and the next three lines follow the same pattern. They stay in
   * step with GETPREFIX only at class load.
   */
  public static String GETSIGNATURE             = GETPREFIX + "Signature";
  public static String GETRETURNTYPENAME        = GETPREFIX + "ReturnTypeName";
  public static String GETARGUMENTARRAY         = GETPREFIX + "ArgumentArray";
  public static String GETCOMPONENTNAME         = GETPREFIX + "ComponentName";
  public static String DOMAPPINGS               = "doMappings";

  public static String INITIALIZE               = "initialize";
  public static String TARGET                   = "target";
  public static String SOURCE                   = "source";
  public static String NESTED                   = "nested";
  public static String MAPOPERATION             = "mapoperation";
  public static String CONDITION                = "condition";
  public static String MAPPING                  = "mapping";

  public static String ENABLE                   = "enable";
  public static String DISABLE                  = "disable";
  public static String ENABLED                  = "enabled";
  public static String FORENABLED               = "forenabled";
  public static String BEFOREENABLED            = "beforeenabled";
  public static String AFTERENABLED             = "afterenabled";
  public static String AROUNDENABLED            = "aroundenabled";

  public static String ENTITYTYPE               = "entitytype";
  public static String CONNECTIONOPERATION      = "connectionoperation";
  public static String RETURNVALUE              = "returnvalue";

  /**
   * This holds whatever was last passed to setClasspathString, with no check of its format. It
   * stays empty until that is called.
   */
  public static String classpathstring          = ""; // Extra classpath to allow for loading of classes/class files
  public static boolean debug                   = false;
  public static boolean boost                   = false;



  /**
   * Returns the local wall-clock time as 24-hour "HH:MM:SS", for example "09:05:03". The date is
   * left out.
   */
  public static String getTime() {
    Calendar c = Calendar.getInstance();
    String result = qualifyNumber(c.get(Calendar.HOUR_OF_DAY)) + ":";
    result += qualifyNumber(c.get(Calendar.MINUTE)) + ":";
    result += qualifyNumber(c.get(Calendar.SECOND));

    return result;
  }

  /**
   * Sets the classpath string for loading external classes/class files.
   *
   * @param string A string in the specified format.
   */
  public static void setClasspathString(String string) {
    classpathstring = string;
  }

  /**
   * Pads to two digits, so 7 gives "07" and 42 gives "42". Calendar hour, minute and second fields
   * are never negative, so that case does not arise here.
   */
  private static String qualifyNumber(int input) {
    if (input < 10) {
      return "0" + input;
    }
    else {
      return "" + input;
    }
  }

  /**
   * Translates a primitive type to its capital notation for methods which require
   * that types are subclasses of java.lang.Object.
   */
  public static Object translateType(String typename) {
    // The primitive check runs first, so the branches below only ever see the eight primitive
    // names. That is why "byte" can match with endsWith and the last branch can only be "boolean".
    if (isPrimitive(typename)) {
      if (typename.equals("char")) {
        return "Character";
      }
      else if (typename.endsWith("byte")) {
        return "Byte";
      }
      else if (typename.equals("short")) {
        return "Short";
      }
      else if (typename.equals("int")) {
        return "Integer";
      }
      else if (typename.equals("long")) {
        return "Long";
      }
      else if (typename.equals("float")) {
        return "Float";
      }
      else if (typename.equals("double")) {
        return "Double";
      }
      else {
        return "Boolean";
      }
    }
    else {
      // Anything that is not primitive comes back unchanged, for example "java.lang.String" or
      // "void".
      return typename;
    }
  }

  /**
   * Returns true if the specified type is a primitive type.
   *
   * @param typename The type to test.
   * @return A boolean value indicating whether or not the type was primitive or not.
   */
  public static boolean isPrimitive(String typename) {
    boolean ret = false;
    if (typename.equals("char")) ret = true;
    else if (typename.equals("byte")) ret = true;
    else if (typename.equals("short")) ret = true;
    else if (typename.equals("int")) ret = true;
    else if (typename.equals("long")) ret = true;
    else if (typename.equals("float")) ret = true;
    else if (typename.equals("double")) ret = true;
    else if (typename.equals("boolean")) ret = true;
    return ret;
  }

  /**
* Returns a string which can be prefixed to a statement to cast the
* returned data type to its primitive.
*
* @param typename The type to cast to.
* @return A properly prefixed primitive typename in the form of a cast.
*/
  public static String castPrimitive(String typename) {
    // "int" gives "(Integer)", and "java.util.List" gives "(java.util.List)". The cast is to the
    // wrapper type, so the value is unboxed afterwards.
    return "(" + translateType(typename) + ")";
  }

  /**
* Initializes numerical values and also primitives to their correct defaults when
* declaring and initializing variables in the code generator.
*
* @param typename The typename to initialize.
* @return The correct default value for the type.
*/
  public static String initializeType(String typename) {
    // "0" also works for char, long, float and double, because Java widens an int literal in an
    // assignment. Every non-primitive name, including arrays, gets "null".
    if (typename.equals("char")) return "0";
    else if (typename.equals("byte")) return "0";
    else if (typename.equals("short")) return "0";
    else if (typename.equals("int")) return "0";
    else if (typename.equals("long")) return "0";
    else if (typename.equals("float")) return "0";
    else if (typename.equals("double")) return "0";
    else if (typename.equals("boolean")) return "false";
    else return "null";
  }

  /**
   * Quits the application with status code 1.
   */
  public static void exitApplication() {
    // Status 1 marks an abnormal end. This never returns.
    System.exit(1);
  }

  /**
   * Builds an identifier from the class name, the method name and its parameter
   * type names, with dots replaced by underscores.
   */
  public static String getMethodIdentifier(Class current, Method method) {
    String result = "";
    result += current.getName().replace(".", "_");
    String prefix = method.getName();
    try {
      Class[] arguments = method.getParameterTypes();
      for (int i = 0; i < arguments.length; i++) {
        prefix += "_" + arguments[i].getCanonicalName().replace(".", "_");
      }

    }
    catch (Exception e) {
      // A failure here is handed to the handler, and whatever was built so far is still returned.
      ExceptionHandler.handleException(e);
    }

    result += "_" + prefix;

    return result;

  }

  /**
   * Returns a method signature as a string.
   *
   * @param method The java.lang.reflect.Method class.
   * @return The method signature in String form.
   */
  public static String getSignature(Method method) {
    String prefix = method.getName();
    String postfix = "";

    try {
      Class[] arguments = method.getParameterTypes();
      for (int i = 0; i < arguments.length; i++) {
        postfix += arguments[i].getName();
        // The comma goes between names only, never after the last one.
        if (i < arguments.length - 1) postfix += ", ";
      }
    }
    catch (Exception e) {
      ExceptionHandler.handleException(e);
    }

    return prefix + "(" + postfix + ")";
  }

  /**
   * Evaluates all interfaces implemented by the specified class, and returns
   * the first interface which has the ServiceSpecification annotation associated
   * with it.
   *
   * @param tocheck The class to check for the ServiceSpecification interface
   * @return The class of the interface which has the ServiceSpecification
   * annotation associated, if any, otherwise null.
   */
  public static Class getServiceInterface(Class tocheck) {
    Class result = null;
    try {
      Class[] interfaces = tocheck.getInterfaces();
      for (int i = 0; i < interfaces.length; i++) {
        Class current = interfaces[i];
        if (getClassAnnotation(current, ANNOTATIONPACKAGE + "." + SERVICESPECIFICATION) != null) {
          result = current;
          break;
        }
      }
    }
    catch (Exception e) {
      ExceptionHandler.handleException(e);
    }
    return result;
  }

  /**
   * Attempts to return the specified class annotation, if it exists, else null.
   * The class must be a subclass of java.lang.Annotation.
   *
   * @param tocheck The class to inspect.
   * @param name The name of the class annotation, which must be a subclass of java.lang.Annotation.
   * @return The class annotation, if it exists.
   */
  public static Annotation getClassAnnotation(Class tocheck, String name) {
    // The annotation type is resolved by name through EldeNiaClassLoader. If it cannot be found,
    // Class.getAnnotation receives null and throws a NullPointerException. Callers in this class
    // catch that.
    return tocheck.getAnnotation(EldeNiaClassLoader.getClass(name));
  }

  /**
* Attempts to return the specified annotation on the specified method.
*
* @param method The Method to inspect.
* @param name The name of the Annotation class to return, if it exists.
* @return The annotation instance, if it exists on the specified method, otherwise null.
*/
  public static Annotation getMethodAnnotation(Method method, String name) {
    return method.getAnnotation((Class<? extends Annotation>) EldeNiaClassLoader.getClass(name));
  }

  /**
   * Attempts to load the specified class via the EldeNia class loader and returns
   * true if the load is successfull, else false.
   *
   * @param name The name of the class.
   * @return A boolean indicating whether or not the class existed to load.
   */
  public static boolean isClass(String name) {
    boolean result = true;

    // A null from EldeNiaClassLoader.getClass is taken to mean the class does not exist.
    if (EldeNiaClassLoader.getClass(name) == null) {
      return false;
    }

    return result;
  }

  /**
   * Returns a vector which contains a complete method signature for each method
   * which has the ExpectedOperation annotation associated with it, thus becoming
   * a method which the service requires.
   *
   * @param name The name of the service to check.
   * @return A Vector of method signatures.
   */
  public static Vector<String> getExpectedMethods(String name) {
    Vector<String> result = new Vector<String>();

    try {
      // getDeclaredMethods skips inherited methods, and its order is not defined. The vector's
      // order can therefore vary.
      Method[] methods = EldeNiaClassLoader.getClass(name).getDeclaredMethods();
      for (int i = 0; i < methods.length; i++) {
        Method current = methods[i];
        if (getMethodAnnotation(current, ANNOTATIONPACKAGE + "." + EXPECTEDOPERATION) != null) {
          result.add(generateExpectedMethodSignature(current));
        }
      }
    }
    catch (Exception e) {
      ExceptionHandler.handleException(e);
    }

    return result;
  }

  /**
   * Returns a vector which contains a complete method signature for each method
   * which has the ProvidedOperation annotation associated with it, thus becoming
   * a method which the service provides.
   *
   * @param name The name of the service to check.
   * @return A Vector of method signatures.
   */
  public static Vector<String> getProvidedMethods(String name) {
    Vector<String> result = new Vector<String>();

    try {
      Method[] methods = EldeNiaClassLoader.getClass(name).getDeclaredMethods();
      for (int i = 0; i < methods.length; i++) {
        Method current = methods[i];
        if (getMethodAnnotation(current, ANNOTATIONPACKAGE + "." + PROVIDEDOPERATION) != null) {
          result.add(generateProvidedMethodSignature(current));
        }
      }
    }
    catch (Exception e) {
      ExceptionHandler.handleException(e);
    }
    return result;
  }

  /**
   *  Recreates a method signature with the MethodGenerator class.
   *
   * @param method The method to check.
   * @return The signature as a fully functional method signature in String form.
   */
  private static String generateExpectedMethodSignature(Method method) {
    // Modifiers of the source method are not copied. The output is always public, and parameters
    // are renamed arg0, arg1 and so on by position.
    MethodGenerator result = new MethodGenerator(method.getName(), method.getReturnType().getCanonicalName());

    // Add a public visibilty.
    result.addModifier(Modifier.PUBLIC);

    // Get the arguments
    Class[] arguments = method.getParameterTypes();
    for (int i = 0; i < arguments.length; i++) {
      result.addVariable(arguments[i].getCanonicalName(), "arg" + i);
    }

    return result.toString();
  }

  /**
   * Generates a templated method based upon the signature of the provided
   * methods.
   *
   * @param method The method to template.
   * @return A new method which has a generated signature, with a dummy implementation.
   */
  private static String generateProvidedMethodSignature(Method method) {
    MethodGenerator result = new MethodGenerator(method.getName(), method.getReturnType().getCanonicalName());

    // Add a public visibilty.
    result.addModifier(Modifier.PUBLIC);

    // Get the arguments
    Class[] arguments = method.getParameterTypes();
    for (int i = 0; i < arguments.length; i++) {
      result.addVariable(arguments[i].getCanonicalName(), "arg" + i);
    }

    String code = "// TODO: Provide implementation for stub" + NEWLINE;
    // If the return type is not void, then insert code to return a value.
    if (!method.getReturnType().getName().equals("void")) {
      code += "return " + initializeType(method.getReturnType().getName()) + ";";
      result.setImplementation(code);
    }
    // Else give a template.
    else {
      result.setImplementation(code);
    }

    return result.toString();
  }

  /**
   * Returns a Vector which contains signature details for every expected method
   * and provided method in the specified component.
   *
   * @param component The name of the component to analyze.
   * @return A simple Vector containing signature details, eg. method name - type
   */
  public static Vector<String> getComponentOperations(String component) {
    Vector<String> result = new Vector<String>();

    try {
      // Only the service interface is inspected. A class with none throws NullPointerException,
      // which is handled, and an empty vector is returned.
      Method[] methods = getServiceInterface(EldeNiaClassLoader.getClass(component)).getDeclaredMethods();
      for (int i = 0; i < methods.length; i++) {
        Method current = methods[i];

        // The two checks are independent, so a method carrying both annotations is listed twice,
        // once as "name - Provided" and once as "name - Expected".
        if (getMethodAnnotation(current, ANNOTATIONPACKAGE + "." + PROVIDEDOPERATION) != null) {
          result.add(current.getName() + " - Provided");
        }
        if (getMethodAnnotation(current, ANNOTATIONPACKAGE + "." + EXPECTEDOPERATION) != null) {
          result.add(current.getName() + " - Expected");
        }

      }
    }
    catch (Exception e) {
      ExceptionHandler.handleException(e);
    }
    return result;
  }

  /**
   * Returns the arguments for a provided or expected operation of a component.
   *
   * @param component The component to analyze.
   * @param operation The operation to search arguments on.
   * @return A Vector which contains the type names of each argument.
   */
  public static Vector<String> getArgumentsForOperation(String component, String operation) {
    Vector<String> result = new Vector<String>();

    try {
      Method[] methods = getServiceInterface(EldeNiaClassLoader.getClass(component)).getDeclaredMethods();
      for (int i = 0; i < methods.length; i++) {
        Method current = methods[i];

        // Matching is by name alone, and the loop stops at the first hit. With overloads, which
        // one is taken depends on the unspecified getDeclaredMethods order.
        if (current.getName().equals(operation)) {
          for (int j = 0; j < current.getParameterTypes().length; j++) {
            result.add(current.getParameterTypes()[j].getName());
          }
          break;
        }
      }
    }
    catch (Exception e) {
      ExceptionHandler.handleException(e);
    }
    // An empty vector means either no match or a match with no parameters. Callers cannot tell
    // these apart.
    return result;
  }
}
