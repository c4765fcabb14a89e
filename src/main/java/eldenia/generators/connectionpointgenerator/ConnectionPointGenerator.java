package eldenia.generators.connectionpointgenerator;

import eldenia.generators.EntityGenerator;
import eldenia.generators.javagenerator.ClassGenerator;
import eldenia.generators.javagenerator.GImport;
import eldenia.generators.javagenerator.MethodGenerator;
import eldenia.generators.javagenerator.VariableGenerator;
import eldenia.util.ExceptionHandler;
import eldenia.util.Loggers;
import eldenia.util.Util;

import java.lang.reflect.Method;
import java.util.Vector;

/**
 * <code>EntityGenerator</code> used specifically to generate the implementations of the connection points.
 */
public class ConnectionPointGenerator extends EntityGenerator {

	/**
	 * <code>Class</code> of the ELDENIA component that the connection points will interact with. 
	 */
	private Class thecomponent = null;
	
	/*
	 * The Vector of Strings containing names of generated connection points.
	 */
	private Vector<String> generatedconnectionpoints = new Vector<String>();
	
	/**
	 * Constructor.
	 * 
	 * @param aComponent A <code>Class</code> value.
	 */
	public ConnectionPointGenerator(Class aComponent) {
		this.thecomponent = aComponent;
	}
	
	/**
	 * Used to generate connection point implementation files
	 * 
	 * @param sourceFileRoot <code>String</code> file system path to the folder containing the working version of the component.  
	 */
	public void generate(String sourceFileRoot) {
		// Only the first interface carrying the service-specification annotation is used; any
		// exception from reflection or generation goes to ExceptionHandler instead of reaching the
		// caller.
		try {

			//First, get the actual service interface, and not a secondary interface that the same component class implements.
			Class[] componentinterfaces = thecomponent.getInterfaces();
			// If no interface has the annotation, the loop ends without generating anything.
			for(int i = 0; i < componentinterfaces.length; i++) {
				Class thecurrent = componentinterfaces[i];
				Object serviceannotation = Util.getClassAnnotation(thecurrent, Util.ANNOTATIONPACKAGE + "." + Util.SERVICESPECIFICATION);
				if (serviceannotation != null)
					generateConnectionPoints(thecurrent, sourceFileRoot);
				else
					continue;
				// Stops after the first annotated interface, so later annotated interfaces are
				// ignored.
				return;
			}
		}
		catch (Exception e) {
			ExceptionHandler.handleException(e);
		}
	}
	
	/*
	 * Method used to loop through the different operations of a given service interface to generate
	 * connection points for all of them.
	 */
	private void generateConnectionPoints(Class theservice, String sourcefileroot) {
		Method[] methods = theservice.getDeclaredMethods();
		for(int i = 0; i < methods.length; i++) {
			Method current = methods[i];
			//Compile a ProvidedOperation
			Object operation = Util.getMethodAnnotation(current, Util.ANNOTATIONPACKAGE + "." + Util.PROVIDEDOPERATION);
			// The provided and expected checks are independent, so a method with both annotations
			// is processed twice under the same connection point name.
			if (operation != null)
				generateConnectionPoint(theservice, current, sourcefileroot, ConnectionPointType.PROVIDED);
			Object eoperation = Util.getMethodAnnotation(current, Util.ANNOTATIONPACKAGE + "." + Util.EXPECTEDOPERATION);
			if (eoperation != null)
				generateConnectionPoint(theservice, current, sourcefileroot, ConnectionPointType.EXPECTED);
		}
	}
	
	/*
	 * Method used to generate the actual connection point Java file for a given operation.
	 */
	private void generateConnectionPoint(Class theservice, Method current, String sourcefileroot, ConnectionPointType thetype) {
		Loggers.logToDebugLogger("Compiling connection point for operation " + current.getName());
		
		// The same name is used for the class, the source file and the entry in the generated
		// list.
		String cpname = Util.getMethodIdentifier(theservice, current);
		// The name is recorded even when the class is not rebuilt below, so the list covers every
		// connection point, not only regenerated ones.
		this.generatedconnectionpoints.add(cpname);
		
		String cpfullname = Util.CONNECTIONPOINTPACKAGE + "." + cpname;
		
		// With package p.q, name Op, root /src and separator /, this gives /src/p/q/Op.java.
		String javafilepath = sourcefileroot + Util.FILESEPARATOR + cpfullname.replace(".", Util.FILESEPARATOR) + "." + Util.JAVAFILEEXTENSION;	
		
		//Check whether the connection point class has to be built.
		String classname = cpfullname.replace(".", Util.FILESEPARATOR);
		classname = classname + "." + Util.CLASSFILEEXTENSION;
		// The class file is looked for beside the source, under the same root, for example
		// /src/p/q/Op.class.
		classname = sourcefileroot + Util.FILESEPARATOR + classname;
		if (buildClassFile(classname)) {
			ClassGenerator cpclass = new ClassGenerator(cpname, Util.CONNECTIONPOINTPACKAGE);
			cpclass.setModifiers(java.lang.reflect.Modifier.PUBLIC);
			
			addCustomImports(cpclass, theservice);
			
			addCustomInterfaces(cpclass);
			
			addCustomFields(cpclass, theservice, thetype);
			
			addVariableFieldsAndMethods(cpclass, current);
			
			addConstructor(cpclass, theservice);
			
			addConnectorMethods(cpclass, thetype);
			
			addExecutionMethod(cpclass, current, thetype);
			
			addEnterMethod(cpclass, current);
			
			addBeforeExecutionMethod(cpclass);
			
			addAfterExecutionMethod(cpclass);
			
			addAroundExecutionMethod(cpclass);
			
			addCheckMethod(cpclass, Util.AROUNDCHECKMETHOD, Util.AROUNDCONNECTORS);
			
			addCheckMethod(cpclass, Util.FORCHECKMETHOD, Util.FORCONNECTORS);
			
			addEnablingMethod(cpclass, Util.ENABLE, true);
			
			addEnablingMethod(cpclass, Util.DISABLE, false);
			
			addSignatureGetMethod(cpclass, current);
			
			addComponentNameGetMethod(cpclass);
			
			addReturnTypeNameGetMethod(cpclass, current);
			
			addArgumentArrayGetMethod(cpclass, current);
					
			// The source file is written first because compileEntity works from that path.
			generateFileForEntity(javafilepath, cpclass.toString());
	
			compileEntity(javafilepath);
		}
	}
	
	/*
	 * Method used to add the method used to return the current arguments as an array of Objects.
	 */
	private void addArgumentArrayGetMethod(ClassGenerator cpclass, Method current) {
		try {
			MethodGenerator method = new MethodGenerator(Util.GETARGUMENTARRAY, "Object[]");
			method.addModifier(java.lang.reflect.Modifier.PUBLIC);
			Class[] paramclasses = current.getParameterTypes();
			int size = paramclasses.length;
			String impl = "new Object[] {";
			for(int i = 0; i < size; i++) {
				// Primitive arguments get the expression from Util.castPrimitive in front, because
				// they cannot be put into an Object array as they are.
				if (Util.isPrimitive(paramclasses[i].getName()))
					impl = impl + Util.castPrimitive(paramclasses[i].getName()) + "arg" + i;
				else
					impl = impl + "arg" + i;
				if (i < size - 1)
					impl = impl + ", ";
			}
			// For (int, String) this builds "return new Object[] {<cast>arg0, arg1};". With no
			// parameters it returns an empty array.
			impl = impl + "}";
			impl = "return " + impl + ";";
			method.setImplementation(impl);
			cpclass.addMethod(method);
		}
		catch (Exception e) {
			ExceptionHandler.handleException(e);
		}
	}
	
	/*
	 * Method used to add the method used to get a String representation of the name of the return type of the 
	 * current method.
	 */
	private void addReturnTypeNameGetMethod(ClassGenerator cpclass, Method current) {
		try {
			MethodGenerator method = new MethodGenerator(Util.GETRETURNTYPENAME, "String");
			method.addModifier(java.lang.reflect.Modifier.PUBLIC);
			// Class.getName gives "void" for void and JVM names such as "[I" for arrays, not
			// source syntax.
			method.setImplementation("return \"" + current.getReturnType().getName() + "\";");
			cpclass.addMethod(method);
		}
		catch (Exception e) {
			ExceptionHandler.handleException(e);
		}
	}
	
	/*
	 * Method used to add the method used to get a String representation of the name of the component that this 
	 * connection point is associated with.
	 */
	private void addComponentNameGetMethod(ClassGenerator cpclass) {
		try {
			MethodGenerator method = new MethodGenerator(Util.GETCOMPONENTNAME, "String");
			method.addModifier(java.lang.reflect.Modifier.PUBLIC);
			// Gives the runtime class of the object passed to the constructor, not the service
			// interface; it fails if that object is null.
			method.setImplementation("return " + Util.INTERNALCOMPONENT + ".getClass().getName();");
			cpclass.addMethod(method);
		}
		catch (Exception e) {
			ExceptionHandler.handleException(e);
		}
	}
	
	/*
	 * Method used to add the method used to enable or disable the connection point.
	 */
	private void addEnablingMethod(ClassGenerator cpclass, String thename, boolean enabling) {
		try {
			MethodGenerator method = new MethodGenerator(thename, "void");
			method.addVariable(Util.CONNECTIONPOINTENABLINGTYPE, "aType");
			method.addModifier(java.lang.reflect.Modifier.PUBLIC);
			String impl = "";
			// The ifs are independent: ALL switches all four flags, and each other value switches
			// only its own flag.
			impl = impl + "if (aType == " + Util.CONNECTIONPOINTENABLINGTYPE + "." + Util.ALL + ") {";
			// The boolean argument is written into the source as the literal true or false.
			impl = impl + Util.FORENABLED + " = " + enabling + ";";
			impl = impl + Util.BEFOREENABLED + " = " + enabling + ";";
			impl = impl + Util.AFTERENABLED + " = " + enabling + ";";
			impl = impl + Util.AROUNDENABLED + " = " + enabling + ";";
			impl = impl + "}" + Util.NEWLINE;
			impl = impl + "if (aType == " + Util.CONNECTIONPOINTENABLINGTYPE + "." + Util.FOR + ") {";
			impl = impl + Util.FORENABLED + " = " + enabling + ";}" + Util.NEWLINE;
			impl = impl + "if (aType == " + Util.CONNECTIONPOINTENABLINGTYPE + "." + Util.BEFORE + ") {";
			impl = impl + Util.BEFOREENABLED + " = " + enabling + ";}" + Util.NEWLINE;
			impl = impl + "if (aType == " + Util.CONNECTIONPOINTENABLINGTYPE + "." + Util.AFTER + ") {";
			impl = impl + Util.AFTERENABLED + " = " + enabling + ";}" + Util.NEWLINE;
			impl = impl + "if (aType == " + Util.CONNECTIONPOINTENABLINGTYPE + "." + Util.AROUND + ") {";
			impl = impl + Util.AROUNDENABLED + " = " + enabling + ";}" + Util.NEWLINE;
			method.setImplementation(impl);
			cpclass.addMethod(method);
		}
		catch (Exception e) {
			ExceptionHandler.handleException(e);
		}
	}
	
	/*
	 * Method used to add the method used to get the String representation of the current service operation signature
	 */
	private void addSignatureGetMethod(ClassGenerator cpclass, Method current) {
		try {
			MethodGenerator method = new MethodGenerator(Util.GETSIGNATURE, "String");
			method.addModifier(java.lang.reflect.Modifier.PUBLIC);
			String impl = "";
			// Produces "<component class name>.<signature>". The signature text goes inside a
			// string literal, so it must not contain unescaped quotes.
			impl = impl + "return " + Util.GETCOMPONENTNAME + "()" + " + " + "\".";
			impl = impl + Util.getSignature(current);
			impl = impl + "\";";
			method.setImplementation(impl);
			cpclass.addMethod(method);
		}
		catch (Exception e) {
			ExceptionHandler.handleException(e);
		}
	}
	
	/*
	 * Method used to add the imports necessary for the connection point implementation
	 */
	private void addCustomImports(ClassGenerator cpclass, Class thecomponent) {
		cpclass.addImportPackage(new GImport("java.util.Vector"));
		cpclass.addImportPackage(new GImport(Util.COREINTERFACEPACKAGE + "." + Util.LINKLETINTERFACE));
		cpclass.addImportPackage(new GImport(Util.COREINTERFACEPACKAGE + "." + Util.CONNECTIONPOINTINTERFACE));
		cpclass.addImportPackage(new GImport(Util.COREEXCEPTIONPACKAGE + "." + Util.FUSEJRUNTIMEEXCEPTION));
		// The generated expected-operation body calls Loggers by its simple name, so it must
		// resolve through these imports.
		cpclass.addImportPackage(new GImport(Util.UTILPACKAGE + ".*"));
		cpclass.addImportPackage(new GImport(thecomponent.getName()));
	}
	
	/*
	 * Method used to add any custom interfaces that the connection point must implement.
	 */
	private void addCustomInterfaces(ClassGenerator cpclass) {
		cpclass.addInterface(Util.CONNECTIONPOINTINTERFACE);
	}
	
	/*
	 * Method used to add any custom fields that the connection point must have.
	 */
	private void addCustomFields(ClassGenerator cpclass, Class thecomponent, ConnectionPointType theoperationtype) {
		// Typed by the service interface and starts as null; only the generated constructor sets
		// it.
		VariableGenerator thecomponentfield = new VariableGenerator(thecomponent.getName(), Util.INTERNALCOMPONENT);
		thecomponentfield.addModifier(java.lang.reflect.Modifier.PRIVATE);
		thecomponentfield.setInitialiser("null");
		cpclass.addVariable(thecomponentfield);
	
		VariableGenerator forenabled = new VariableGenerator("boolean", Util.FORENABLED);
		forenabled.addModifier(java.lang.reflect.Modifier.PRIVATE);
		// All four flags start true, so every kind of connector runs until disable is called.
		forenabled.setInitialiser("true");
		cpclass.addVariable(forenabled);
		
		VariableGenerator beforeenabled = new VariableGenerator("boolean", Util.BEFOREENABLED);
		beforeenabled.addModifier(java.lang.reflect.Modifier.PRIVATE);
		beforeenabled.setInitialiser("true");
		cpclass.addVariable(beforeenabled);
		
		VariableGenerator afterenabled = new VariableGenerator("boolean", Util.AFTERENABLED);
		afterenabled.addModifier(java.lang.reflect.Modifier.PRIVATE);
		afterenabled.setInitialiser("true");
		cpclass.addVariable(afterenabled);
		
		VariableGenerator aroundenabled = new VariableGenerator("boolean", Util.AROUNDENABLED);
		aroundenabled.addModifier(java.lang.reflect.Modifier.PRIVATE);
		aroundenabled.setInitialiser("true");
		cpclass.addVariable(aroundenabled);
		
		cpclass.addVariable(this.generateConnectorVector(Util.BEFORECONNECTORS));
		cpclass.addVariable(this.generateConnectorVector(Util.AFTERCONNECTORS));
		cpclass.addVariable(this.generateConnectorVector(Util.AROUNDCONNECTORS));
		cpclass.addVariable(this.generateConnectorVector(Util.FORCONNECTORS));
	}
	
	/*
	 * Method used to generate the fields used to hold connector objects.
	 */
	private VariableGenerator generateConnectorVector(String thename) {
		VariableGenerator connectors = new VariableGenerator("Vector< " + Util.LINKLETINTERFACE + ">", thename);
		connectors.addModifier(java.lang.reflect.Modifier.PRIVATE);
		connectors.setInitialiser("new Vector<" + Util.LINKLETINTERFACE + ">()");
		return connectors;
	}
	
	/*
	 * Method used to add the fields to store the list of variable and return values for this connection point's operation.
	 */
	private void addVariableFieldsAndMethods(ClassGenerator cpclass, Method targetop) {
		try {
			Class[] paramclasses = targetop.getParameterTypes();
			for(int i = 0; i < paramclasses.length; i++) {
				// The fields arg0, arg1 and so on match parameter positions. The execute and
				// argument-array methods rely on exactly these names and their getters.
				VariableGenerator argfield = new VariableGenerator(paramclasses[i].getCanonicalName(), "arg"+i);
				argfield.addModifier(java.lang.reflect.Modifier.PRIVATE);
				argfield.setInitialiser(Util.initializeType(paramclasses[i].getName()));
				cpclass.addVariable(argfield);
				MethodGenerator setmethod = new MethodGenerator(Util.SETPREFIX + "arg"+i ,"void");
				setmethod.addVariable(paramclasses[i].getCanonicalName(), "anInput");
				setmethod.addModifier(java.lang.reflect.Modifier.PUBLIC);
				setmethod.setImplementation("arg"+i+" = " + "anInput;");
				cpclass.addMethod(setmethod);
				MethodGenerator getmethod = new MethodGenerator(Util.GETPREFIX + "arg"+i ,paramclasses[i].getCanonicalName());
				getmethod.addModifier(java.lang.reflect.Modifier.PUBLIC);
				getmethod.setImplementation("return arg"+i + ";");
				cpclass.addMethod(getmethod);
			}
			
			//Check if this operation has a return value
			if (!targetop.getReturnType().getName().equals("void")) {
				VariableGenerator returnobject = new VariableGenerator(targetop.getReturnType().getCanonicalName(), Util.RETURNVALUEOBJECT);
				returnobject.addModifier(java.lang.reflect.Modifier.PRIVATE);
				returnobject.setInitialiser(Util.initializeType(targetop.getReturnType().getName()));
				cpclass.addVariable(returnobject);
				MethodGenerator setmethod = new MethodGenerator(Util.SETPREFIX + Util.RETURNVALUEOBJECT, "void");
				setmethod.addVariable(targetop.getReturnType().getCanonicalName(), "anInput");
				setmethod.addModifier(java.lang.reflect.Modifier.PUBLIC);
				setmethod.setImplementation(Util.RETURNVALUEOBJECT + " = " + "anInput;");
				cpclass.addMethod(setmethod);
				MethodGenerator getmethod = new MethodGenerator(Util.GETPREFIX + Util.RETURNVALUEOBJECT, targetop.getReturnType().getCanonicalName());
				getmethod.addModifier(java.lang.reflect.Modifier.PUBLIC);
				getmethod.setImplementation("return " + Util.RETURNVALUEOBJECT + ";");
				cpclass.addMethod(getmethod);
			}
		}
		catch (Exception e) {
			ExceptionHandler.handleException(e);
		}
	}
	
	/*
	 * Method used to add the constructor for this connection point  
	 */
	private void addConstructor(ClassGenerator cpclass, Class thecomponent) {
		// An empty return type marks a constructor, so its name must equal the class name.
		MethodGenerator constructor = new MethodGenerator(cpclass.getName(), "");
		constructor.addVariable(thecomponent.getName(), "aComponent");
		constructor.addModifier(java.lang.reflect.Modifier.PUBLIC);
		constructor.setImplementation(Util.INTERNALCOMPONENT + " = " + "aComponent" + ";");
		cpclass.addMethod(constructor);
	}
	
	/*
	 * Method used to add the methods used to attach/remove a connector to this connection point.
	 */
	private void addConnectorMethods(ClassGenerator cpclass, ConnectionPointType theoperationtype) {
		cpclass.addMethod(this.generateConnectorMethod(Util.CONNECTBEFOREMETHOD, Util.BEFORECONNECTORS, "add", theoperationtype));
		cpclass.addMethod(this.generateConnectorMethod(Util.CONNECTAFTERMETHOD, Util.AFTERCONNECTORS, "add", theoperationtype));
		cpclass.addMethod(this.generateConnectorMethod(Util.CONNECTAROUNDMETHOD, Util.AROUNDCONNECTORS, "add", theoperationtype));
		cpclass.addMethod(this.generateConnectorMethod(Util.CONNECTFORMETHOD, Util.FORCONNECTORS, "add", theoperationtype));
		cpclass.addMethod(this.generateConnectorMethod(Util.REMOVEBEFOREMETHOD, Util.BEFORECONNECTORS, "remove", theoperationtype));
		cpclass.addMethod(this.generateConnectorMethod(Util.REMOVEAFTERMETHOD, Util.AFTERCONNECTORS, "remove", theoperationtype));
		cpclass.addMethod(this.generateConnectorMethod(Util.REMOVEFORMETHOD, Util.FORCONNECTORS, "remove", theoperationtype));
		cpclass.addMethod(this.generateConnectorMethod(Util.REMOVEAROUNDMETHOD, Util.AROUNDCONNECTORS, "remove", theoperationtype));
	}
	
	/*
	 * Method used to generate the connector methods for a given type of connector.
	 */
	private MethodGenerator generateConnectorMethod(String thename, String connectstype, String operation, ConnectionPointType theoperationtype) {
		MethodGenerator connectormethod = new MethodGenerator(thename, "void");
		connectormethod.addVariable(Util.LINKLETINTERFACE, "aConnector");
		connectormethod.addModifier(java.lang.reflect.Modifier.PUBLIC);
		connectormethod.addException(Util.FUSEJRUNTIMEEXCEPTION);
		// This compares references, so it matches only when the caller passes the
		// Util.FORCONNECTORS constant itself. For provided operations, both connecting and
		// removing FOR connectors throw.
		if (theoperationtype == ConnectionPointType.PROVIDED && connectstype == Util.FORCONNECTORS)
			connectormethod.setImplementation("throw new " + Util.FUSEJRUNTIMEEXCEPTION + "(\"Provided operations do not support FOR connectors\");");
		else
			connectormethod.setImplementation(connectstype + "." + operation + "(" + "aConnector" + ");");
		return connectormethod;
	}
	
	/*
	 * Method used to add the method used to actually execute the component service operations associated with 
	 * this connection point.
	 */
	private void addExecutionMethod(ClassGenerator cpclass, Method current, ConnectionPointType thetype) {
		try {
			MethodGenerator executionmethod = new MethodGenerator(Util.EXECUTEMETHOD, "void"); 
			executionmethod.addModifier(java.lang.reflect.Modifier.PRIVATE);
			executionmethod.addException(Util.FUSEJRUNTIMEEXCEPTION);
			String impl = "";
			// A provided operation calls the component directly with the stored arguments. With a
			// prefix of get and two parameters, the argument list is "getarg0(), getarg1()".
			if (thetype == ConnectionPointType.PROVIDED) {
				String paramstring = "";
				for(int i = 0; i < current.getParameterTypes().length; i++) {
					paramstring = paramstring + Util.GETPREFIX + "arg" + i + "()";
					if (i < current.getParameterTypes().length - 1)
						paramstring = paramstring + ", ";
				}
				if (!current.getReturnType().getName().equals("void")) {
					impl = impl + current.getReturnType().getCanonicalName() + " result = " + Util.INTERNALCOMPONENT + "." + current.getName() + "(" + paramstring + ");" + Util.NEWLINE;
					impl = impl + Util.SETPREFIX + Util.RETURNVALUEOBJECT + "(result);" + Util.NEWLINE;
				}
				else
					impl = impl + Util.INTERNALCOMPONENT + "." + current.getName() + "(" + paramstring + ");";
			}
			else {
				// An expected operation never calls the component; it only activates the FOR
				// connectors. If the flag is off it does nothing, and if none are attached it only
				// logs an error.
				impl = impl + "if (" + Util.FORENABLED + ") {" + Util.NEWLINE;
				impl = impl + "if (" + Util.FORCHECKMETHOD + "()) {" + Util.NEWLINE;
				impl = impl + "for(int i = 0 ; i < " + Util.FORCONNECTORS + ".size(); i++) {" + Util.NEWLINE;
				impl = impl + Util.LINKLETINTERFACE + " toConnector = " + Util.FORCONNECTORS + ".elementAt(i);" + Util.NEWLINE;
				impl = impl + "toConnector.activate(); }" + Util.NEWLINE;
				impl = impl + "}" + Util.NEWLINE;
				impl = impl + "else {" + Util.NEWLINE;
					impl = impl + "Loggers.logToErrorLogger(\"Expected operation \" + " + Util.GETSIGNATURE + "() + \" has not been connected to a provided operation. Application behavior could result in errors.\");" + Util.NEWLINE;
				impl = impl + "}" + Util.NEWLINE;
				impl = impl + "}" + Util.NEWLINE;
			}
			executionmethod.setImplementation(impl);
			cpclass.addMethod(executionmethod);
		}
		catch (Exception e) {
			ExceptionHandler.handleException(e);
		}
	}
	
	/*
	 * Method used to add the method used to actually execute the connection point functionality.
	 */
	private void addEnterMethod(ClassGenerator cpclass, Method current) {
		String impl = "";
		MethodGenerator executionmethod = new MethodGenerator(Util.ENTERMETHOD, "void"); 
		executionmethod.addModifier(java.lang.reflect.Modifier.PUBLIC);
		executionmethod.addException(Util.FUSEJRUNTIMEEXCEPTION);
		// Order: before connectors, then around connectors or plain execution, then after
		// connectors. After connectors run whether or not execution was skipped.
		impl = impl + Util.BEFOREENTERMETHOD + "();" + Util.NEWLINE;
		// Around handling needs at least one around connector and the around flag on; otherwise
		// the operation simply executes.
		impl = impl + "if (" + Util.AROUNDCHECKMETHOD + "() && " + Util.AROUNDENABLED + ") {" + Util.NEWLINE;
			// The runtime marks the operation name while its around connectors run. A nested call
			// under the same name clears the mark and executes without them. The mark is keyed
			// only by the method name, so operations with the same name share it.
			impl = impl + "if (!eldenia.runtimelayer.Runtime.isEncounteredAroundMethod(\"" + current.getName() + "\")) {" + Util.NEWLINE;
			impl = impl + "eldenia.runtimelayer.Runtime.addEncounteredAroundMethod(\"" + current.getName() + "\");";
			// The operation executes only when the around connectors report false; true means they
			// replaced it.
			impl = impl + "if(!" + Util.AROUNDENTERMETHOD + "()) { " + Util.EXECUTEMETHOD + "(); } " +
					"eldenia.runtimelayer.Runtime.removeEncounteredAroundMethod(\"" + current.getName() + "\");" + " }" + Util.NEWLINE;
			impl = impl + "else { eldenia.runtimelayer.Runtime.removeEncounteredAroundMethod(\"" + current.getName() + "\");"  + 
			Util.EXECUTEMETHOD + "(); }" + Util.NEWLINE;
		impl = impl + "}" + Util.NEWLINE;
		impl = impl + "else { " + Util.EXECUTEMETHOD + "(); }" + Util.NEWLINE;
		impl = impl + Util.AFTERENTERMETHOD + "();" + Util.NEWLINE;
		executionmethod.setImplementation(impl);
		cpclass.addMethod(executionmethod);
	}
	
	/*
	 * Method used to add the method used to execute the attached connectors that are programmed to activate before 
	 * the connection point is executed.
	 */
	private void addBeforeExecutionMethod(ClassGenerator cpclass) {
		String impl = "";
		MethodGenerator executionmethod = new MethodGenerator(Util.BEFOREENTERMETHOD, "void"); 
		executionmethod.addModifier(java.lang.reflect.Modifier.PRIVATE);
		impl = impl + "if (" +  Util.BEFOREENABLED + ") {" + Util.NEWLINE;
		impl = impl + "for(int i = 0 ; i < " + Util.BEFORECONNECTORS + ".size(); i++) {" + Util.NEWLINE;
		impl = impl + Util.LINKLETINTERFACE + " beforeConnector = " + Util.BEFORECONNECTORS + ".elementAt(i);" + Util.NEWLINE;
		impl = impl + "beforeConnector.activate(); }" + Util.NEWLINE;
		impl = impl + "}" + Util.NEWLINE;
		executionmethod.setImplementation(impl);
		cpclass.addMethod(executionmethod);
	}
	
	/*
	 * Method used to add the method used to execute the attached connectors that are programmed to activate after
	 * the connection point has been executed.
	 */
	private void addAfterExecutionMethod(ClassGenerator cpclass) {
		String impl = "";
		MethodGenerator executionmethod = new MethodGenerator(Util.AFTERENTERMETHOD, "void"); 
		executionmethod.addModifier(java.lang.reflect.Modifier.PRIVATE);
		impl = impl + "if (" +  Util.AFTERENABLED + ") {" + Util.NEWLINE;
		impl = impl + "for(int i = 0 ; i < " + Util.AFTERCONNECTORS + ".size(); i++) {" + Util.NEWLINE;
		impl = impl + Util.LINKLETINTERFACE + " afterConnector = " + Util.AFTERCONNECTORS + ".elementAt(i);" + Util.NEWLINE;
		impl = impl + "afterConnector.activate(); }" + Util.NEWLINE;
		impl = impl + "}" + Util.NEWLINE;
		executionmethod.setImplementation(impl);
		cpclass.addMethod(executionmethod);
	}
	
	/*
	 * Method used to add the method used to execute the attached connectors that are programmed to activate 
	 * around the execution of the connection point. 
	 */
	private void addAroundExecutionMethod(ClassGenerator cpclass) {
		String impl = "";
		MethodGenerator executionmethod = new MethodGenerator(Util.AROUNDENTERMETHOD, "boolean"); 
		executionmethod.addModifier(java.lang.reflect.Modifier.PRIVATE);
		// Only the last connector's result counts, because each activation overwrites the previous
		// one. With no connectors the result is true.
		impl = impl + "boolean result = true;";
		impl = impl + "for(int i = 0 ; i < " + Util.AROUNDCONNECTORS + ".size(); i++) {" + Util.NEWLINE;
		impl = impl + Util.LINKLETINTERFACE + " aroundConnector = " + Util.AROUNDCONNECTORS + ".elementAt(i);" +  Util.NEWLINE;
		impl = impl + "result = aroundConnector.activate(); }" + Util.NEWLINE;
		impl = impl + "return result;" +  Util.NEWLINE;
		executionmethod.setImplementation(impl);
		cpclass.addMethod(executionmethod);
	}
	
	/*
	 * Method used to add the method to check if the connection point has any connectors attached.
	 */
	private void addCheckMethod(ClassGenerator cpclass, String themethod, String theconnectors) {
		String impl = "";
		MethodGenerator executionmethod = new MethodGenerator(themethod, "boolean"); 
		executionmethod.addModifier(java.lang.reflect.Modifier.PRIVATE);
		// True when at least one connector of that kind is attached.
		impl = impl + "return (" + theconnectors + ".size() != 0);" + Util.NEWLINE;
		executionmethod.setImplementation(impl);
		cpclass.addMethod(executionmethod);	
	}
	
	/**
	 * Returns the <code>Vector</code> of <code>String</code> objects containing names of connection points generated.
	 */
	public Vector<String> getGeneratedConnectionPoints() {
		// Returns the live vector, not a copy. It may hold the same name twice.
		return this.generatedconnectionpoints;
	}
}
