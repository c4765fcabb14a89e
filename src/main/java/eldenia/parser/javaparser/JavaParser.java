package eldenia.parser.javaparser;

import eldenia.generators.javagenerator.ClassGenerator;
import eldenia.generators.javagenerator.MethodGenerator;
import eldenia.generators.javagenerator.VariableGenerator;
import eldenia.util.ClassResolver;
import eldenia.util.CompileError;
import eldenia.util.Util;

import java.io.File;
import java.lang.reflect.Modifier;

/**
 * recursive descent parser for Java classes. It reads one token at a time from a
 * {@link JTokenManager} and fills a {@link PJavaClass}; code it does not analyse, such as method
 * bodies and initialisers, is kept as text, spaced and broken into lines as in the source.
 * Subclasses give the token kinds and the modifiers they accept.
 */
public abstract class JavaParser {

    private final JTokenManager tokenmanager;

    private final String file;

    private Token current = new Token();

    private Token previous = null;

    /**
     * whether names of super classes and interfaces must be existing classes.
     */
    private boolean ischeckingclasses = true;

    public JavaParser(JTokenManager tokenmanager, String file) {
        this.tokenmanager = tokenmanager;
        this.file = file;
        getNextToken();
    }

    public void setIsCheckingClasses(boolean ischeckingclasses) {
        this.ischeckingclasses = ischeckingclasses;
    }

    protected int getCurrentId() {
        return current.kind;
    }

    protected String getCurrentImage() {
        return current.image;
    }

    /**
     * moves to the next token; a lexical error is thrown as a parse error.
     */
    protected void getNextToken() {
        try {
            Token next = tokenmanager.getNextToken();
            previous = current;
            current = next;
        }
        catch (TokenMgrError e) {
            throw new JascoParseException(newError(e.getMessage()));
        }
    }

    /**
     * returns an error at the line of the current token.
     */
    protected CompileError newError(String message) {
        return new CompileError(file, current.beginLine, message);
    }

    private void check(int kind, String message) {
        if (getCurrentId() != kind) {
            throw new JascoParseException(newError(message));
        }
    }

    protected void checkIDENTIFIER(String message) {
        check(tokenIDENTIFIER(), message);
    }

    protected void checkLBRACE(String message) {
        check(tokenLBRACE(), ("{ expected " + message).trim());
    }

    /**
     * a class must be declared in the file of its name.
     */
    protected void checkFileName(String name) {
        if (!new File(file).getName().equals(name + "." + Util.JAVAFILEEXTENSION)) {
            throw new JascoParseException(newError("class " + name + " must be declared in a file named " + name + "." + Util.JAVAFILEEXTENSION));
        }
    }

    /**
     * appends the current token to text, after a space or a line break where the source has
     * one, and moves to the next token.
     */
    private void copyToken(StringBuffer text) {
        if (getCurrentId() == tokenEOF()) {
            throw new JascoParseException(newError("unexpected end of file"));
        }
        if (text.length() > 0 && current.beginLine > previous.endLine) {
            text.append(Util.NEWLINE);
        }
        else if (text.length() > 0 && current.beginColumn > previous.endColumn + 1) {
            text.append(' ');
        }
        text.append(current.image);
        getNextToken();
    }

    /**
     * copies from the current token, an opening one, to its closing token.
     */
    private void copyBalanced(StringBuffer text, int open, int close) {
        int depth = 0;
        do {
            if (getCurrentId() == open) {
                depth++;
            }
            else if (getCurrentId() == close) {
                depth--;
            }
            copyToken(text);
        } while (depth > 0);
    }

    /**
     * copies up to the next semicolon outside braces, which is left current.
     */
    private void copyToSemicolon(StringBuffer text) {
        while (getCurrentId() != tokenSEMICOLON()) {
            if (getCurrentId() == tokenLBRACE()) {
                copyBalanced(text, tokenLBRACE(), tokenRBRACE());
            }
            else {
                copyToken(text);
            }
        }
    }

    /**
     * parses a qualified name, which in an import may end in ".*".
     */
    private String parseName() {
        StringBuffer name = new StringBuffer();
        checkIDENTIFIER("name expected");
        copyToken(name);
        while (getCurrentId() == tokenDOT()) {
            copyToken(name);
            copyToken(name);
        }
        check(tokenSEMICOLON(), "; expected");
        getNextToken();
        return name.toString();
    }

    /**
     * parses a type: a name or a primitive type, with type arguments and array brackets.
     */
    private String parseType() {
        StringBuffer type = new StringBuffer();
        copyToken(type);
        while (true) {
            if (getCurrentId() == tokenDOT() || getCurrentId() == tokenLBRACKET()) {
                copyToken(type);
                copyToken(type);
            }
            else if (getCurrentId() == tokenLT()) {
                type.append(parseGenerics());
            }
            else {
                return type.toString();
            }
        }
    }

    /**
     * resolves the name of a type against the imports; its type arguments are kept.
     */
    private String resolve(String type, PImports imports) {
        String name = type.contains("<") ? type.substring(0, type.indexOf('<')) : type;
        String fullname = ClassResolver.getFullClassName(name, imports.getImportNames());
        if (ischeckingclasses && !isExistingClassName(fullname)) {
            throw new JascoParseException(newError("class " + name + " not found"));
        }
        return fullname + type.substring(name.length());
    }

    protected void parsePackageDeclaration(PJavaClass jclass) {
        if (getCurrentId() == tokenPACKAGE()) {
            getNextToken();
            jclass.getClassGenerator().setPackage(parseName());
        }
    }

    protected PImports parseImportDeclaration() {
        PImports imports = new PImports();
        while (getCurrentId() == tokenIMPORT()) {
            getNextToken();
            String prefix = "";
            if (getCurrentId() == tokenSTATIC()) {
                prefix = "static ";
                getNextToken();
            }
            imports.addImport(new PImport(prefix + parseName(), false));
        }
        return imports;
    }

    /**
     * parses the modifiers and annotations of the class.
     */
    protected void parseDeclarationPreamble(PJavaClass jclass) {
        StringBuffer annotations = new StringBuffer();
        jclass.getClassGenerator().setModifiers(parseModifiers(annotations, jclass.getImports()));
        if (annotations.length() > 0) {
            jclass.getClassGenerator().addAnnotation(annotations.toString());
        }
    }

    /**
     * imports the class's own package, so that names are resolved in it too.
     */
    protected void addSyntheticImports(PJavaClass jclass) {
        String packagename = jclass.getClassGenerator().getPackageName();
        if (!packagename.equals("")) {
            jclass.getImports().addImport(new PImport(packagename + ".*", true));
        }
    }

    /**
     * parses type parameters or arguments, as in "<K, V extends List<K>>", if there are any.
     */
    protected String parseGenerics() {
        StringBuffer generics = new StringBuffer();
        if (getCurrentId() != tokenLT()) {
            return "";
        }
        int depth = 0;
        do {
            if (getCurrentId() == tokenLT()) {
                depth++;
            }
            else if (getCurrentImage().startsWith(">")) {
                // ">>" and ">>>" close as many levels as they have characters
                depth -= getCurrentImage().length();
            }
            copyToken(generics);
        } while (depth > 0);
        return generics.toString();
    }

    /**
     * parses the super class and the interfaces; an interface extends interfaces only.
     */
    protected void parseSuperDeclarations(PJavaClass jclass, PImports imports) {
        ClassGenerator cg = jclass.getClassGenerator();
        while (getCurrentId() == tokenEXTENDS() || getCurrentId() == tokenIMPLEMENTS() || getCurrentId() == tokenCOMMA()) {
            boolean issuperclass = getCurrentId() == tokenEXTENDS() && !Modifier.isInterface(cg.getModifiers());
            getNextToken();
            String type = parseType();
            if (issuperclass) {
                cg.setSuperClass(resolve(type, imports));
            }
            else {
                jclass.addInterface(type, resolve(type, imports));
            }
        }
    }

    /**
     * parses one member of the class body: a field, constructor, method, initializer or member
     * type.
     */
    protected void parseJavaCode(PJavaClass jclass, PImports imports) {
        ClassGenerator cg = jclass.getClassGenerator();
        if (getCurrentId() == tokenSEMICOLON()) {
            getNextToken();
            return;
        }
        StringBuffer annotations = new StringBuffer();
        int modifiers = parseModifiers(annotations, imports);
        int id = getCurrentId();
        if (id == tokenLBRACE() && Modifier.isStatic(modifiers)) {
            cg.addStaticInit(parseBody());
            return;
        }
        if (id == tokenLBRACE()) {
            cg.addPlainJava("{" + Util.NEWLINE + parseBody() + Util.NEWLINE + "}" + Util.NEWLINE);
            return;
        }
        if (id == tokenCLASS() || id == tokenINTERFACE() || id == tokenENUM() || id == tokenATINTERFACE()) {
            StringBuffer type = new StringBuffer(annotations + Modifier.toString(modifiers));
            while (getCurrentId() != tokenLBRACE()) {
                copyToken(type);
            }
            copyBalanced(type, tokenLBRACE(), tokenRBRACE());
            cg.addPlainJava(type + Util.NEWLINE);
            return;
        }
        String generics = parseGenerics();
        String type = parseType();
        String name = type;
        if (getCurrentId() == tokenLPAREN()) {
            // a constructor: the type was its name
            type = "";
        }
        else {
            checkIDENTIFIER("name expected");
            name = getCurrentImage();
            getNextToken();
        }
        if (getCurrentId() == tokenLPAREN()) {
            MethodGenerator mg = new MethodGenerator(name, type);
            mg.setModifiers(modifiers);
            mg.setGenerics(generics);
            if (annotations.length() > 0) {
                mg.addAnnotation(annotations.toString().trim());
            }
            parseMethodRest(mg, imports);
            cg.addMethod(mg);
        }
        else {
            // further declarators, as in "int a[], b = 1;", stay in the name and initialiser
            StringBuffer names = new StringBuffer(name);
            while (getCurrentId() != tokenASSIGN() && getCurrentId() != tokenSEMICOLON()) {
                copyToken(names);
            }
            VariableGenerator vg = new VariableGenerator(type, names.toString());
            vg.setModifiers(modifiers);
            if (annotations.length() > 0) {
                vg.addAnnotation(annotations.toString().trim());
            }
            if (getCurrentId() == tokenASSIGN()) {
                getNextToken();
                StringBuffer initialiser = new StringBuffer();
                copyToSemicolon(initialiser);
                vg.setInitialiser(initialiser.toString());
            }
            getNextToken();
            cg.addVariable(vg);
        }
    }

    /**
     * parses the parameters, the throws clause and the body of a method or constructor.
     */
    private void parseMethodRest(MethodGenerator mg, PImports imports) {
        getNextToken();
        while (getCurrentId() != tokenRPAREN()) {
            StringBuffer type = new StringBuffer();
            boolean isfinal = Modifier.isFinal(parseModifiers(type, imports));
            type.append(parseType());
            if (getCurrentId() == tokenVARARGS()) {
                copyToken(type);
            }
            checkIDENTIFIER("parameter name expected");
            String name = getCurrentImage();
            getNextToken();
            while (getCurrentId() == tokenLBRACKET()) {
                copyToken(type);
                copyToken(type);
            }
            mg.addVariable(type.toString(), name, isfinal);
            if (getCurrentId() == tokenCOMMA()) {
                getNextToken();
            }
            else {
                check(tokenRPAREN(), ") expected");
            }
        }
        getNextToken();
        if (getCurrentId() == tokenTHROWS()) {
            do {
                getNextToken();
                mg.addException(parseType());
            } while (getCurrentId() == tokenCOMMA());
        }
        if (getCurrentId() == tokenSEMICOLON()) {
            getNextToken();
            return;
        }
        checkLBRACE("or ; after the method head");
        String implementation = parseBody();
        // an empty body is written as ";", since a method without implementation ends in ";"
        mg.setImplementation(implementation.equals("") ? ";" : implementation);
    }

    /**
     * parses a block and returns the text between its braces.
     */
    private String parseBody() {
        StringBuffer body = new StringBuffer();
        copyBalanced(body, tokenLBRACE(), tokenRBRACE());
        return body.substring(1, body.length() - 1).trim();
    }

    /**
     * parses an annotation, as in "@SuppressWarnings("unused")", onto the annotations.
     */
    protected void parseAnnotation(StringBuffer annotations, PImports imports) {
        StringBuffer annotation = new StringBuffer();
        copyToken(annotation);
        checkIDENTIFIER("annotation name expected");
        copyToken(annotation);
        while (getCurrentId() == tokenDOT()) {
            copyToken(annotation);
            copyToken(annotation);
        }
        if (getCurrentId() == tokenLPAREN()) {
            copyBalanced(annotation, tokenLPAREN(), tokenRPAREN());
        }
        annotations.append(annotation).append(' ');
    }

    /**
     * whether a class of that name exists.
     */
    protected abstract boolean isExistingClassName(String name);

    /**
     * parses modifiers and annotations, appending the annotations to annotations; returns the
     * modifiers as {@link java.lang.reflect.Modifier} flags.
     */
    protected abstract int parseModifiers(StringBuffer annotations, PImports imports);

    protected abstract int tokenEOF();

    protected abstract int tokenIDENTIFIER();

    protected abstract int tokenPACKAGE();

    protected abstract int tokenIMPORT();

    protected abstract int tokenSTATIC();

    protected abstract int tokenFINAL();

    protected abstract int tokenCLASS();

    protected abstract int tokenINTERFACE();

    protected abstract int tokenENUM();

    protected abstract int tokenATINTERFACE();

    protected abstract int tokenEXTENDS();

    protected abstract int tokenIMPLEMENTS();

    protected abstract int tokenTHROWS();

    protected abstract int tokenANNOTATION();

    protected abstract int tokenLPAREN();

    protected abstract int tokenRPAREN();

    protected abstract int tokenLBRACE();

    protected abstract int tokenRBRACE();

    protected abstract int tokenLBRACKET();

    protected abstract int tokenRBRACKET();

    protected abstract int tokenSEMICOLON();

    protected abstract int tokenCOMMA();

    protected abstract int tokenDOT();

    protected abstract int tokenASSIGN();

    protected abstract int tokenLT();

    protected abstract int tokenGT();

    protected abstract int tokenVARARGS();
}
