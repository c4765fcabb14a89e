/*
 * Builds the Java source text of one linklet class from a parsed configuration by walking it as a
 * visitor. The constructor starts the walk, and visit(Configuration) names the class and hands
 * over to visit(Linklet). visit(Linklet) first collects every connection point into the shared
 * connectionpoints list in a fixed order: target, source, conditions, then mapping links. It then
 * emits the fields, methods and annotation that read that list. Exposition linklets, whose source
 * link type is AS, get only an annotation and stub methods. getGeneratedLinklet returns the
 * finished text.
 */
package eldenia.generators.configurationgenerator;

import eldenia.generators.EntityGenerator;
import eldenia.generators.javagenerator.ClassGenerator;
import eldenia.generators.javagenerator.MethodGenerator;
import eldenia.generators.javagenerator.VariableGenerator;
import eldenia.parser.configurationparser.syntaxtree.Argument;
import eldenia.parser.configurationparser.syntaxtree.Configuration;
import eldenia.parser.configurationparser.syntaxtree.Entity;
import eldenia.parser.configurationparser.syntaxtree.Link;
import eldenia.parser.configurationparser.syntaxtree.LinkType;
import eldenia.parser.configurationparser.syntaxtree.Linklet;
import eldenia.parser.configurationparser.syntaxtree.MappingClause;
import eldenia.parser.configurationparser.syntaxtree.MappingLink;
import eldenia.parser.configurationparser.syntaxtree.MappingStatement;
import eldenia.parser.configurationparser.visitor.ObjectVisitor;
import eldenia.util.ExceptionHandler;
import eldenia.util.Util;

import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class LinkletGenerator extends EntityGenerator implements ObjectVisitor {
    /**
     * Null until visit(Configuration) runs; afterwards it holds the configuration name, an
     * underscore and the linklet name.
     */
    private String linkletname = null;
    private Linklet linklet = null;
    private Vector<String> imports = new Vector<String>();
    private ClassGenerator generator = new ClassGenerator();
    private String connectorname = null;
    private Vector<String> encounteredcomponents = new Vector<String>();
    /**
     * Ordered as filled by visit(Linklet): index 0 is the target, index 1 the source, then
     * condition points, then mapping-link points. addLinkletActivateMethod reads index 1 as the
     * source.
     */
    private Vector<ConnectionPointDataElement> connectionpoints = new Vector<ConnectionPointDataElement>();
    /**
     * Keyed by argument name and filled only for mapping clauses that are links; generateMappings
     * looks these up for arguments the source does not supply.
     */
    private HashMap<String, ConnectionPointDataElement> mappingpoints = new HashMap<String, ConnectionPointDataElement>();

    /**
     * The linklet is stored before accept because visit(Configuration) reads it. Any exception is
     * passed to ExceptionHandler instead of being thrown, so the generator may then hold a partly
     * built class.
     */
    public LinkletGenerator(Configuration configuration, Linklet linklet) {
        try {
            this.linklet = linklet;
            configuration.accept(this);
        }
        catch (Exception e) {
            ExceptionHandler.handleException(e);
        }
    }

    public String getLinkletName() {
        return linkletname;
    }

    public String getGeneratedLinklet() {
        return generator.toString();
    }

    /**
     * For a configuration named "Shop" and a linklet named "Log", the class name becomes
     * "Shop_Log". The package is set to null, and the linklet's own visit then fills in the
     * members.
     */
    public Object visit(Configuration configuration) {
        linkletname = configuration.getConfigurationName() + "_" + linklet.getLinkletName();

        generator.setName(getLinkletName());
        generator.addInterface(Util.LINKLETINTERFACE);
        generator.setPackage(null);
        generator.addModifier(Modifier.PUBLIC);

        linklet.accept(this);
        return null;
    }

    /**
     * Adds one private field per non-reified point, typed by its container field name, named by
     * its internal name (for example "target") and initialised to null. generateInitializeMethod
     * assigns these fields by the same names.
     */
    private void generateConnectionContainerFields() {
        for (int i = 0; i < connectionpoints.size(); i++) {
            ConnectionPointDataElement element = connectionpoints.elementAt(i);

            if (element.isReified() == false) {
                VariableGenerator generator = new VariableGenerator(element.getContainerFieldName(), element.getInternalName());
                generator.setModifiers(Modifier.PRIVATE);
                generator.setInitialiser("null");

                this.generator.addVariable(generator);
            }
        }
    }

    /**
     * Only the point named SOURCE is considered, so this answers whether the source supplies an
     * argument of that name. It returns null when the source has no such argument.
     */
    private ConnectionPointDataElement findConnectionPointVariableMapping(String argumentName) {
        ConnectionPointDataElement element = null;

        for (int i = 0; i < connectionpoints.size(); i++) {
            ConnectionPointDataElement tmpelement = connectionpoints.elementAt(i);

            if (tmpelement.getInternalName().equals(Util.SOURCE)) {
                if (tmpelement.getArgumentNames().contains(argumentName)) {
                    element = tmpelement;

                }
            }
        }

        return element;
    }

    /**
     * Builds the doMappings body, which sets every argument of the target and of each condition
     * point by position through a setter named "arg" plus the index. A value is taken from a
     * same-named source argument first, otherwise from the linklet's argument mapping. For
     * example, if target argument 0 is "x" and the source's arguments are [a, x], it emits
     * target.<set>arg0(source.<get>arg1()).
     */
    private void generateMappings(Linklet linklet) {
        MethodGenerator generator = new MethodGenerator(Util.DOMAPPINGS, "void");
        generator.addModifier(Modifier.PUBLIC);

        // Starting with ";" keeps the generated body non-empty when no argument needs mapping.
        String code = ";";

        for (int i = 0; i < connectionpoints.size(); i++) {
            ConnectionPointDataElement element = connectionpoints.elementAt(i);

            if ((element.getInternalName().equals(Util.TARGET)) || (element.getInternalName().startsWith(Util.CONDITION))) {
                for (int i2 = 0; i2 < element.getArgumentNames().size(); i2++) {
                    String argumentName = element.getArgumentNames().elementAt(i2);

                    ConnectionPointDataElement variableElement = findConnectionPointVariableMapping(argumentName);

                    if (variableElement != null) {
                        code += element.getInternalName() + "." + Util.SETPREFIX + "arg" + i2 + "(" + variableElement.getInternalName() + "." + Util.GETPREFIX + "arg" + variableElement.getArgumentNames().indexOf(argumentName) + "());" + Util.NEWLINE;
                    }
                    else {
                        // Arguments the source lacks are resolved through the mapping clause
                        // registered under the same name in the linklet.
                        MappingClause mappingclause = linklet.getArgumentMappings().get(argumentName);

                        if (mappingclause.isLink()) {
                            // visit(Linklet) registers every link clause in mappingpoints before
                            // any generation starts, so this lookup sees the point created for
                            // this argument.
                            ConnectionPointDataElement element2 = mappingpoints.get(argumentName);

                            // A reified mapping is read by calling the method directly on a
                            // lower-cased component-named variable, instead of going through a
                            // connection point field.
                            if (element2.isReified()) {
                                code += element.getInternalName() + "." + Util.SETPREFIX + "arg" + i2 + "(" + element2.getComponentName().toLowerCase() + "." + element2.getMethodName() + "());" + Util.NEWLINE;
                            }
                            else {
                                // The non-reified mapping point is entered first so that its
                                // return value is available when the next line reads it.
                                code += getOperationExecutionImplementation(element2.getInternalName());

                                code += element.getInternalName() + "." + Util.SETPREFIX + "arg" + i2 + "(" + getOperationExecutionReturnValueImplementation(element2.getInternalName()) + ");" + Util.NEWLINE;
                            }
                        }
                        // This is a separate check, not an else branch; a statement clause inlines
                        // its code unchanged as the setter's argument.
                        if (mappingclause.isStatement()) {
                            MappingStatement statement = (MappingStatement) mappingclause;

                            code += element.getInternalName() + "." + Util.SETPREFIX + "arg" + i2 + "(" + statement.getStatementCode() + ");" + Util.NEWLINE;
                        }
                    }
                }
            }
        }

        generator.setImplementation(code);

        this.generator.addMethod(generator);
    }

    /**
     * Applies the same non-reified filter as generateConnectionContainerFields. Each point
     * contributes a variable with the field's type and name, and the body copies it into the field
     * with "this.", so the fields and the assignments always correspond one to one.
     */
    private void generateInitializeMethod() {
        MethodGenerator generator = new MethodGenerator(Util.INITIALIZE, "void");
        generator.addModifier(Modifier.PUBLIC);

        String code = "";

        for (int i = 0; i < connectionpoints.size(); i++) {
            ConnectionPointDataElement element = connectionpoints.elementAt(i);

            if (element.isReified() == false) {
                generator.addVariable(element.getContainerFieldName(), element.getInternalName());

                code += "this." + element.getInternalName() + " = " + element.getInternalName() + ";" + Util.NEWLINE;
            }
        }

        generator.setImplementation(code);

        this.generator.addMethod(generator);
    }

    /**
     * Wraps entering a single connection point in a try/catch. The generated code then depends on
     * ExceptionHandler being resolvable in the output class.
     */
    private String getOperationExecutionImplementation(String connectionName) {
        return "try { " + connectionName + "." + Util.ENTERMETHOD + "();" + "} catch(Exception e) { ExceptionHandler.handleException(e); }" + Util.NEWLINE;
    }

    /**
     * All condition points are entered inside one try block, in list order. If one throws, the
     * conditions after it are not entered for that call.
     */
    private String getConditionalExecutionImplementation() {
        String code = "";

        code += "try { ";
        for (int i = 0; i < connectionpoints.size(); i++) {
            ConnectionPointDataElement element = connectionpoints.elementAt(i);

            if (element.getInternalName().startsWith(Util.CONDITION)) {
                code += element.getInternalName() + "." + Util.ENTERMETHOD + "();" + Util.NEWLINE;
            }
        }

        code += "} catch(Exception e) { ExceptionHandler.handleException(e); }" + Util.NEWLINE;

        return code;
    }

    /**
     * With two conditions this yields "condition0.<get><returnvalue>() &&
     * condition1.<get><returnvalue>()". With none it is empty, which is why the caller uses it
     * only when conditions exist.
     */
    private String getConditionalValueImplementation() {
        String code = "";

        for (int i = 0; i < connectionpoints.size(); i++) {
            ConnectionPointDataElement element = connectionpoints.elementAt(i);

            if (element.getInternalName().startsWith(Util.CONDITION)) {
                // join the condition values with "&&"
                if (code.equals("") == false) {
                    code += " && ";
                }

                code += element.getInternalName() + "." + Util.GETPREFIX + Util.RETURNVALUEOBJECT + "()";
            }
        }
        return code;
    }

    /**
     * The trailing newline ends up inside the enclosing setter call's parentheses, which Java
     * accepts as whitespace.
     */
    private String getOperationExecutionReturnValueImplementation(String connectionName) {
        return connectionName + "." + Util.GETPREFIX + Util.RETURNVALUEOBJECT + "()" + Util.NEWLINE;
    }

    /**
     * Produces the private condition check. It returns false when the linklet is disabled and true
     * when it is enabled with no conditions. Otherwise it enters every condition and returns the
     * AND of their return values.
     */
    private void addLinkletConditionMethod(Linklet linklet) {
        MethodGenerator generator = new MethodGenerator(Util.CONNECTORCONDITIONMETHOD, "boolean");
        generator.addModifier(Modifier.PRIVATE);

        String code = "";

        // ENABLED names the boolean field that the enable and disable methods set.
        code += "if (" + Util.ENABLED + ") {" + Util.NEWLINE;

        if (linklet.getConditions().size() != 0) {
            code += getConditionalExecutionImplementation();

            code += "return " + getConditionalValueImplementation() + ";";
        }
        else {
            code += "return true;";
        }

        code += " } " + Util.NEWLINE;

        code += " else { return false; }";

        generator.setImplementation(code);
        this.generator.addMethod(generator);
    }

    /**
     * The generated activate method always runs doMappings first. This sets the condition points'
     * arguments before the condition check reads them, and it also sets the target's arguments
     * even when the check then fails. It returns false only when the condition check fails.
     */
    private void addLinkletActivateMethod(Linklet linklet) {
        MethodGenerator generator = new MethodGenerator(Util.CONNECTORACTIVATIONMETHOD, "boolean");
        generator.addModifier(Modifier.PUBLIC);

        String code = "";

        code += "boolean executed  = true;" + Util.NEWLINE;

        code += Util.DOMAPPINGS + "();" + Util.NEWLINE;

        code += "if(" + Util.CONNECTORCONDITIONMETHOD + "()" + ") {" + Util.NEWLINE;

        code += "try {" + Util.NEWLINE;
        code += Util.TARGET + "." + Util.ENTERMETHOD + "();" + Util.NEWLINE;
        code += "}" + Util.NEWLINE;
        code += "catch(Exception e) { ExceptionHandler.handleException(e); }" + Util.NEWLINE;

        // The enum constant's name is compared with string constants. Only the FOR and AROUND
        // types pass the target's return value back to the source, and only when the source
        // operation returns one: a void operation's connection point has no return value.
        String linkType = linklet.getSourceLink().getLinkType().name();
        // Index 1 is the source, because visit(Linklet) adds the target and then the source before
        // anything else.
        boolean returnsValue = !connectionpoints.elementAt(1).getReturnType().equals("void");

        if (linkType.equals(Util.FOR) && returnsValue) {
            code += Util.SOURCE + "." + Util.SETPREFIX + Util.RETURNVALUEOBJECT + "(" + Util.TARGET + "." + Util.GETPREFIX + Util.RETURNVALUEOBJECT + "());" + Util.NEWLINE;
        }
        if (linkType.equals(Util.AROUND) && returnsValue) {
            code += Util.SOURCE + "." + Util.SETPREFIX + Util.RETURNVALUEOBJECT + "(" + Util.TARGET + "." + Util.GETPREFIX + Util.RETURNVALUEOBJECT + "());" + Util.NEWLINE;
        }

        // Closes the if opened for the condition check; the else records that the target was not
        // entered.
        code += "}" + Util.NEWLINE;
        code += "else  { executed = false; }" + Util.NEWLINE;

        code += "return executed;" + Util.NEWLINE;

        generator.setImplementation(code);

        this.generator.addMethod(generator);
    }

    /**
     * For exposition linklets, activation is a stub that never enters a target and always reports
     * false.
     */
    private void addExpositionLinkletActivateMethod(Linklet linklet) {
        MethodGenerator generator = new MethodGenerator(Util.CONNECTORACTIVATIONMETHOD, "boolean");
        generator.addModifier(Modifier.PUBLIC);

        generator.setImplementation("return false;");

        this.generator.addMethod(generator);
    }

    /**
     * Emits one connection point annotation expression with the connection point type fixed to
     * COMPONENT, the component name as the entity and the container field name as the operation.
     * It has no trailing comma; callers add separators.
     */
    private String generateAnnotationForConnectionPoint(ConnectionPointDataElement element) {
        String code = "";

        code += "@" + Util.ANNOTATIONPACKAGE + "." + Util.CONNECTIONPOINT + "(" + Util.NEWLINE;

        code += Util.CONNECTIONPOINTTYPE.toLowerCase() + " = " + Util.ANNOTATIONPACKAGE + "." + Util.CONNECTIONPOINTTYPE + "." + Util.COMPONENT + "," + Util.NEWLINE;

        code += Util.ENTITYTYPE + " = \"" + element.getComponentName() + "\"," + Util.NEWLINE;

        code += Util.CONNECTIONOPERATION + " = \"" + element.getContainerFieldName() + "\")";

        return code;
    }

    /**
     * Builds the class annotation. Target and source always appear; condition and mapping points
     * appear only when non-reified and are joined with ", " inside array braces. The link type's
     * enum name becomes the connection type, and that last entry has no comma so the argument list
     * stays well formed.
     */
    private void addLinkletAnnotation(Linklet linklet) {
        String annotationmappings = "";
        String annotationconditions = "";

        String code = "";

        code += "@" + Util.ANNOTATIONPACKAGE + "." + Util.LINKLET + "(" + Util.NEWLINE;

        for (int i = 0; i < connectionpoints.size(); i++) {
            ConnectionPointDataElement element = connectionpoints.elementAt(i);

            if (element.getInternalName().equals(Util.TARGET)) {
                code += Util.TARGET + " = " + generateAnnotationForConnectionPoint(element) + "," + Util.NEWLINE;
            }
            if (element.getInternalName().equals(Util.SOURCE)) {
                code += Util.SOURCE + " = " + generateAnnotationForConnectionPoint(element) + "," + Util.NEWLINE;
            }
            // Condition and mapping points are recognised by their internal name prefix, as
            // assigned in visit(Linklet).
            if (element.getInternalName().startsWith(Util.CONDITION)) {
                if (element.isReified() == false) {
                    if (annotationconditions.equals("") == false) {
                        annotationconditions += ", ";
                    }
                    annotationconditions += generateAnnotationForConnectionPoint(element);
                }
            }
            if (element.getInternalName().startsWith(Util.MAPPING)) {
                if (element.isReified() == false) {
                    if (annotationmappings.equals("") == false) {
                        annotationmappings += ", ";
                    }

                    annotationmappings += generateAnnotationForConnectionPoint(element);
                }
            }
        }

        code += "mappings = {" + annotationmappings + "}," + Util.NEWLINE;

        code += "conditions = {" + annotationconditions + "}," + Util.NEWLINE;

        String linkType = linklet.getSourceLink().getLinkType().name();

        code += "connectiontype = " + Util.ANNOTATIONPACKAGE + "." + Util.CONNECTIONTYPE + "." + linkType + Util.NEWLINE;

        code += ")";

        generator.addAnnotation(code);
    }

    /**
     * The collection order below fixes the list indices that the generation methods rely on. Only
     * an exposition linklet's source link is processed with isnested set to true.
     */
    public Object visit(Linklet linklet) {
        boolean isExpositionLinklet = false;

        if (linklet.getSourceLink().getLinkType() == LinkType.AS) {
            isExpositionLinklet = true;
        }

        // Target
        ConnectionPointDataElement element = (ConnectionPointDataElement) visit(linklet.getTargetLink(), false);
        element.setInternalName(Util.TARGET);
        connectionpoints.add(element);

        // Source
        element = (ConnectionPointDataElement) visit(linklet.getSourceLink(), isExpositionLinklet);
        element.setInternalName(Util.SOURCE);
        connectionpoints.add(element);

        // Conditions
        Vector conditions = linklet.getConditions();
        for (int i = 0; i < conditions.size(); i++) {
            element = (ConnectionPointDataElement) visit((Link) conditions.elementAt(i), false);
            element.setInternalName(Util.CONDITION + i);
            connectionpoints.add(element);
        }

        HashMap argumentMappings = linklet.getArgumentMappings();

        int count = 0;

        // The two iterators are advanced together to pair each clause with its argument name. This
        // relies on the value and key views of the same unmodified map visiting entries in the
        // same order.
        Iterator it = argumentMappings.values().iterator();
        Iterator it2 = argumentMappings.keySet().iterator();

        while (it.hasNext()) {
            MappingClause mappingclause = (MappingClause) it.next();

            String argumentName = (String) it2.next();

            if (mappingclause.isLink()) {
                element = (ConnectionPointDataElement) visit((MappingLink) mappingclause, false);

                // The counter grows only for link clauses, so numbering has no gaps: the clauses
                // [link, statement, link] give mapping0 and mapping1.
                element.setInternalName(Util.MAPPING + count);
                count++;

                connectionpoints.add(element);

                mappingpoints.put(argumentName, element);
            }
        }

        // The enabled field and the container fields are added before the methods that refer to
        // them. Each generator below reads the connectionpoints list that has just been filled.
        if (isExpositionLinklet == false) {
            // generate this code if its not an expositionlinklet

            VariableGenerator generator = new VariableGenerator("boolean", Util.ENABLED);
            generator.addModifier(Modifier.PRIVATE);
            generator.setInitialiser("true");

            this.generator.addVariable(generator);

            generateConnectionContainerFields();

            addEnablingMethod(this.generator, Util.ENABLE, true);
            addEnablingMethod(this.generator, Util.DISABLE, false);

            generateMappings(linklet);
            generateInitializeMethod();

            addLinkletActivateMethod(linklet);

            addLinkletConditionMethod(linklet);

            addLinkletAnnotation(linklet);
        }
        else {
            // generate this code if its an expositionlinklet
            addLinkletAnnotation(linklet);

            addExpositionEnablingMethod(this.generator, Util.ENABLE, true);
            addExpositionEnablingMethod(this.generator, Util.DISABLE, false);

            addExpositionLinkletActivateMethod(linklet);
        }

        return null;
    }

    /**
     * Emits a method that sets the enabled field, for example "ENABLED = true;" for the ENABLE
     * name. If MethodGenerator throws, the error is reported and the method is not added.
     */
    private void addEnablingMethod(ClassGenerator generator, String methodName, boolean value) {
        try {
            MethodGenerator methodgenerator = new MethodGenerator(methodName, "void");
            methodgenerator.addModifier(Modifier.PUBLIC);
            methodgenerator.setImplementation(Util.ENABLED + " = " + value + ";");
            generator.addMethod(methodgenerator);
        }
        catch (Exception e) {
            ExceptionHandler.handleException(e);
        }

    }

    /**
     * The body is an empty statement because exposition classes get no enabled field to set.
     */
    private void addExpositionEnablingMethod(ClassGenerator generator, String methodName, boolean value) {
        try {
            MethodGenerator methodgenerator = new MethodGenerator(methodName, "void");
            methodgenerator.addModifier(Modifier.PUBLIC);
            methodgenerator.setImplementation(";");
            generator.addMethod(methodgenerator);
        }
        catch (Exception e) {
            ExceptionHandler.handleException(e);
        }
    }

    /**
     * Converts one link into a connection point and records each of its arguments as a type and
     * name parameter, in the order the link yields them. It returns null when
     * processConnectionPoint produces no element.
     */
    public Object visit(Link link, boolean isnested) {
        ConnectionPointDataElement element = ConnectionPointDataElement.processConnectionPoint(link, isnested);

        if (element != null) {
            Iterator it = link.getArguments();
            while (it.hasNext()) {
                Argument obj = (Argument) it.next();
                element.addParameter(obj.getType(), obj.getName());
            }
            return element;
        }
        else {
            return null;
        }
    }

    /**
     * Arguments are read directly in visit(Link), so visiting one on its own produces nothing.
     */
    public Object visit(Argument object) {
        return null;
    }

    /**
     * Entities contribute nothing to a linklet's class.
     */
    public Object visit(Entity object) {
        return null;
    }
}
