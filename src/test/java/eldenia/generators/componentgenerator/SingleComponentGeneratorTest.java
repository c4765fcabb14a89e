/*
 * JUnit tests for the component generator. The first builds the example services, generates the
 * Hello and Printer components into the test output and checks the loaded classes by reflection,
 * driving Hello through a proxy container that records calls. The second writes small broken
 * sources under target and checks that each parse error is logged with file name and line. Both
 * rely on Examples writing into the test class path, so Class.forName finds what was generated.
 */
package eldenia.generators.componentgenerator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import eldenia.Examples;
import eldenia.annotation.ServiceImplementation;
import eldenia.core.exceptions.EldeNiaRuntimeException;
import eldenia.core.interfaces.IContainer;
import eldenia.util.Util;

import java.io.FileWriter;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

public class SingleComponentGeneratorTest {

    @Test
    public void compilesTheExampleComponents() throws Exception {
        Examples.compileServices();
        // An empty string means neither generation logged an error.
        assertEquals("", Examples.errorsLoggedBy(() -> {
            new SingleComponentGenerator(Examples.DIR + "demo/Hello.java").generate(Examples.OUT);
            new SingleComponentGenerator(Examples.DIR + "demo/Printer.java").generate(Examples.OUT);
        }));

        Class<?> hello = Class.forName("demo.Hello");
        assertTrue(hello.isAnnotationPresent(ServiceImplementation.class));
        for (String name : new String[] {"greet", "farewell", "run", "log"}) {
            // run takes no parameters and the other three take one String; each must declare
            // exactly EldeNiaRuntimeException.
            Method m = hello.getMethod(name, name.equals("run") ? new Class[0] : new Class[] {String.class});
            assertEquals(Arrays.asList(EldeNiaRuntimeException.class), Arrays.asList(m.getExceptionTypes()));
        }
        // Counting the declared methods named log checks that Hello has exactly one.
        assertEquals(1, Arrays.stream(hello.getDeclaredMethods()).filter(m -> m.getName().equals("log")).count());

        // run greets the world, and greet calls the expected operation log through the container
        Class<?> service = Class.forName("demo.GreeterService");
        List<Object> calls = new Vector<Object>();
        // Each proxy call records args[0] and then the elements of args[1], cast to Object[]; for
        // run, calls ends as the identifier of GreeterService.log(String) followed by "Hello,
        // world".
        IContainer container = (IContainer) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {IContainer.class}, (proxy, method, args) -> {
                    calls.add(args[0]);
                    calls.addAll(Arrays.asList((Object[]) args[1]));
                    return null;
                });
        Object component = hello.getConstructor().newInstance();
        // The container is injected before run is invoked, because the expected operation is
        // reached only through it.
        hello.getMethod(Util.SETFUSEJRUNTIMECONTAINER, IContainer.class).invoke(component, container);
        hello.getMethod("run").invoke(component);
        assertEquals(Arrays.asList(Util.getMethodIdentifier(service, service.getMethod("log", String.class)), "Hello, world"), calls);

        Class<?> printer = Class.forName("demo.Printer");
        assertTrue(printer.isAnnotationPresent(ServiceImplementation.class));
        assertArrayEquals(new Class[] {EldeNiaRuntimeException.class}, printer.getMethod("print", String.class).getExceptionTypes());
        // shout is invoked on a fresh Printer, so "hi" must come back as "HI!".
        assertEquals("HI!", printer.getMethod("shout", String.class).invoke(printer.getConstructor().newInstance(), "hi"));
    }

    @Test
    public void parseErrorsAreLoggedWithFileAndLine() throws Exception {
        assertParseError("Wrong", "class Right {}", "target/Wrong.java:1:class Right must be declared in a file named Right.java");
        assertParseError("Nameless", "class Nameless {\n int ; }", "target/Nameless.java:2:name expected");
        assertParseError("Lexical", "class Lexical { # }", "target/Lexical.java:1:Lexical error at line 1, column 17.");
    }

    private void assertParseError(String file, String source, String error) throws Exception {
        FileWriter w = new FileWriter("target/" + file + ".java");
        w.write(source);
        w.close();
        // Only the constructor runs, so the error must be logged while parsing; contains allows
        // other logged text around it.
        String errors = Examples.errorsLoggedBy(() -> new SingleComponentGenerator("target/" + file + ".java"));
        assertTrue(errors, errors.contains(error));
    }
}
