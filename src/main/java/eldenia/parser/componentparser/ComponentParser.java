package eldenia.parser.componentparser;

import eldenia.parser.javaparser.JTokenManager;
import eldenia.parser.javaparser.JascoParseException;
import eldenia.parser.javaparser.JavaParser;
import eldenia.parser.javaparser.PImports;
import eldenia.parser.javaparser.PJavaClass;
import eldenia.util.ExceptionHandler;
import eldenia.util.EldeNiaClassLoader;
import eldenia.util.Loggers;

import java.lang.reflect.Modifier;

/**
 * specific implementation of a Java recursive descent parser.
 * @see eldenia.parser.javaparser.JavaParser
 */
public class ComponentParser extends JavaParser implements JavaParserConstants {
    
    /**
     * the object containing the output of the parser.
     * 
     */
    private PEldeNiaComponent fcomponent;

    /**
     * constructor initializing the ComponentParser
     * @see eldenia.parser.javaparser.JavaParser#JavaParser(JTokenManager, String)
     */
    public ComponentParser(JTokenManager javacc, String file) {
        super(javacc, file);
        setIsCheckingClasses(false);
    }

    /**
     * starts the parsing process.
     */
    public void start() {
        // A fresh result object is made per call, before parsing, so after a parse error getResult
        // returns it partly filled.
        fcomponent = new PEldeNiaComponent();
        
        try {
            parsePackageDeclaration(fcomponent);
            // The declaration is parsed against fcomponent.getImports(), so the imports must be
            // set first.
            fcomponent.setImports(parseImportDeclaration());
            parseComponentDeclaration();
        }
        catch(JascoParseException pe) {
            // The error is logged and handed on but not rethrown, so start returns normally.
            Loggers.logToErrorLogger(pe.getError().getErrorString());
            ExceptionHandler.handleException(pe);
        }
    }
    
    /**
     * parser method for the component declaration.
     * @throws JascoParseException if a parsing error occurs.
     */
    private void parseComponentDeclaration() {
        parseDeclarationPreamble(fcomponent);
        
        PJavaClass.Type type = null;
        
        // Only class, interface and @interface are accepted here. An enum falls to the default and
        // fails.
        switch(getCurrentId()) {
            case CLASS:
                type = PJavaClass.Type.CLASS;
                break;
            case INTERFACE:
                type = PJavaClass.Type.INTERFACE;
                break;
            case ATINTERFACE:
                type = PJavaClass.Type.ANNOTATION;
                break;
            default:
                throw new JascoParseException(
                    newError("class, interface or @interface expected"));
        }
        
        // Advance past the keyword so the current token is the name checked next.
        getNextToken();
        fcomponent.setType(type);
        
        checkIDENTIFIER("class or interface name expected");
        String iname = getCurrentImage();
        fcomponent.setName(iname);
        getNextToken();
        checkFileName(iname);
        
        // Synthetic imports are added once the name is known, before generics and super types are
        // parsed against the imports.
        addSyntheticImports(fcomponent);
        
        fcomponent.setGenerics(parseGenerics());
        
        parseSuperDeclarations(fcomponent, fcomponent.getImports());
        
        checkLBRACE("");
        getNextToken();
        
        // The body is parsed up to the closing brace, which is left unconsumed.
        // Each parseJavaCode call has to advance at least one token, or this loop never ends.
        while(getCurrentId()!= RBRACE) {
            parseJavaCode(fcomponent, fcomponent.getImports());
        }
    }

    /**
     * returns the result of the parser.
     * @return result of the parser
     */
    public PEldeNiaComponent getResult() {
        return fcomponent;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenRPAREN() {
        // The kinds are those the token manager produces, named in JavaParserConstants.
        return RPAREN;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenANNOTATION() {
        return AT;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenLPAREN() {
        return LPAREN;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenRBRACE() {
        return RBRACE;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenLBRACE() {
        return LBRACE;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenRBRACKET() {
        return RBRACKET;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenLBRACKET() {
        return LBRACKET;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenIMPLEMENTS() {
        return IMPLEMENTS;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenEXTENDS() {
        return EXTENDS;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenCOMMA() {
        return COMMA;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenIDENTIFIER() {
        return IDENTIFIER;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenTHROWS() {
        return THROWS;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenSEMICOLON() {
        return SEMICOLON;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenASSIGN() {
        return ASSIGN;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenCLASS() {
        return CLASS;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenGT() {
        return GT;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenDOT() {
        return DOT;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenIMPORT() {
        return IMPORT;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenEOF() {
        return EOF;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenPACKAGE() {
        return PACKAGE;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenVARARGS() {
        return ELLIPSIS;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected boolean isExistingClassName(String name) {
        // A class counts as existing only when EldeNiaClassLoader finds it.
        if (EldeNiaClassLoader.getClass(name) == null) {
            return false;
        }
        return true;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int parseModifiers(StringBuffer annotations, PImports imports) {
        boolean repeat = true;
        // Flags are ORed, so a repeated modifier changes nothing and no modifier gives 0. Example:
        // public static final gives 1 | 8 | 16 = 25.
        int modifiers = 0;
        int id;
        
        while(repeat) {
            id = getCurrentId();
            switch(id) {
                case PUBLIC:
                    modifiers |= Modifier.PUBLIC;
                    break;
                case PRIVATE:
                    modifiers |= Modifier.PRIVATE;
                    break;
                case PROTECTED:
                    modifiers |= Modifier.PROTECTED;
                    break;
                case FINAL:
                    modifiers |= Modifier.FINAL;
                    break;
                case STATIC:
                    modifiers |= Modifier.STATIC;
                    break;
                case SYNCHRONIZED:
                    modifiers |= Modifier.SYNCHRONIZED;
                    break;
                case ABSTRACT:
                    modifiers |= Modifier.ABSTRACT;
                    break;
                case VOLATILE:
                    modifiers |= Modifier.VOLATILE;
                    break;
                case STRICTFP:
                    modifiers |= Modifier.STRICT;
                    break;
                case TRANSIENT:
                    modifiers |= Modifier.TRANSIENT;
                    break;
                case NATIVE:
                    modifiers |= Modifier.NATIVE;
                    break;
                case AT:
                    // An annotation sets no flag. parseAnnotation appends it to annotations instead.
                    parseAnnotation(annotations, imports);
                    break;
                default:
                    // The first non-modifier token ends the loop and stays current for the caller.
                    repeat = false;
            }
            
            // the annotation parser already moves past its tokens
            if (repeat && id != AT) {
                getNextToken();
            }
        }
        
        return modifiers;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenSTATIC() {
        return STATIC;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenLT() {
        return LT;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenINTERFACE() {
        return INTERFACE;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenENUM() {
        return ENUM;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenATINTERFACE() {
        return ATINTERFACE;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenFINAL() {
        return FINAL;
    }

}
