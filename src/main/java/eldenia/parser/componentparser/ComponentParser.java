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
        
        // Only class, interface and @interface are accepted here. An enum (token 65) falls to the
        // default and fails.
        switch(getCurrentId()) {
            case 20: // class
                type = PJavaClass.Type.CLASS;
                break;
            case 39: // interface
                type = PJavaClass.Type.INTERFACE;
                break;
            case 64: // @interface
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
        
        // 80 is tokenRBRACE. The body is parsed up to the closing brace, which is left unconsumed.
        // Each parseJavaCode call has to advance at least one token, or this loop never ends.
        while(getCurrentId()!= 80) {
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
        // These ids must match the token kinds the token manager produces. They must also match
        // the literal ids used in parseComponentDeclaration and parseModifiers, such as 80 for
        // RBRACE and 124 for an annotation.
        return 78;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenANNOTATION() {
        return 124;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenLPAREN() {
        return 77;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenRBRACE() {
        return 80;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenLBRACE() {
        return 79;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenRBRACKET() {
        return 82;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenLBRACKET() {
        return 81;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenIMPLEMENTS() {
        return 35;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenEXTENDS() {
        return 27;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenCOMMA() {
        return 84;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenIDENTIFIER() {
        return 74;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenTHROWS() {
        return 56;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenSEMICOLON() {
        return 83;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenASSIGN() {
        return 86;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenCLASS() {
        return 20;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenGT() {
        return 87;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenDOT() {
        return 85;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenIMPORT() {
        return 36;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenEOF() {
        return 0;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenPACKAGE() {
        return 44;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenVARARGS() {
        return 123;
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
    protected int parseModifiers(StringBuffer modifierss, PImports imports) {
        boolean repeat = true;
        // Flags are ORed, so a repeated modifier changes nothing and no modifier gives 0. Example:
        // public static final gives 1 | 8 | 16 = 25.
        int modifiers = 0;
        int tmp_id;
        
        while(repeat) {
            tmp_id = getCurrentId();
            switch(tmp_id) {
                case 47: // public
                    modifiers |= Modifier.PUBLIC;
                    break;
                case 45: // private
                    modifiers |= Modifier.PRIVATE;
                    break;
                case 46: // protected
                    modifiers |= Modifier.PROTECTED;
                    break;
                case 29: // final
                    modifiers |= Modifier.FINAL;
                    break;
                case 50: // static
                    modifiers |= Modifier.STATIC;
                    break;
                case 53: // synchronized
                    modifiers |= Modifier.SYNCHRONIZED;
                    break;
                case 13: // abstract
                    modifiers |= Modifier.ABSTRACT;
                    break;
                case 61: // volatile
                    modifiers |= Modifier.VOLATILE;
                    break;
                case 63: // strictfp
                    modifiers |= Modifier.STRICT;
                    break;
                case 57: // transient
                    modifiers |= Modifier.TRANSIENT;
                    break;
                case 41: // native
                    modifiers |= Modifier.NATIVE;
                    break;
                case 124: // annotation
                    // An annotation sets no flag. modifierss is handed to parseAnnotation instead.
                    parseAnnotation(modifierss, imports);
                    break;
                default:
                    // The first non-modifier token ends the loop and stays current for the caller.
                    repeat = false;
            }
            
            // the annotation parser already moves past its tokens
            if (repeat && tmp_id != 124) {
                getNextToken();
            }
        }
        
        return modifiers;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenSTATIC() {
        return 50;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenLT() {
        return 88;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenINTERFACE() {
        return 39;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenENUM() {
        return 65;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenATINTERFACE() {
        return 64;
    }

    /**
     * implements {@link eldenia.parser.javaparser.JavaParser}
     */
    protected int tokenFINAL() {
        return 29;
    }

}
