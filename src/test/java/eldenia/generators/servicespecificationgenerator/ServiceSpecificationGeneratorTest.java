/*
 * JUnit tests for the service specification generator. The first compiles the example services and
 * checks GreeterService by reflection: which methods carry ProvidedOperation or ExpectedOperation,
 * their declared exceptions and the added container setter. The second checks that naming one
 * interface as both provided and expected logs a single error and produces no output.
 */
package eldenia.generators.servicespecificationgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import eldenia.Examples;
import eldenia.annotation.ExpectedOperation;
import eldenia.annotation.ProvidedOperation;
import eldenia.annotation.ServiceSpecification;
import eldenia.core.exceptions.EldeNiaRuntimeException;
import eldenia.core.interfaces.IContainer;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

public class ServiceSpecificationGeneratorTest {

    @Test
    public void compilesTheExampleServices() throws Exception {
        Examples.compileServices();
        assertTrue(new File(Examples.OUT + "demo/GreeterService.java").exists());
        Class<?> service = Class.forName("demo.GreeterService");
        assertTrue(service.isInterface());
        assertTrue(service.isAnnotationPresent(ServiceSpecification.class));
        Set<String> provided = new TreeSet<String>(), expected = new TreeSet<String>();
        for (Method m : service.getDeclaredMethods()) {
            if (m.isAnnotationPresent(ProvidedOperation.class)) provided.add(m.getName());
            if (m.isAnnotationPresent(ExpectedOperation.class)) expected.add(m.getName());
            // Every declared method but setFuseJRTContainer must declare exactly
            // EldeNiaRuntimeException.
            if (!m.getName().equals("setFuseJRTContainer"))
                assertEquals(Arrays.asList(EldeNiaRuntimeException.class), Arrays.asList(m.getExceptionTypes()));
        }
        assertEquals(new TreeSet<String>(Arrays.asList("farewell", "greet", "run")), provided);
        assertEquals(new TreeSet<String>(Arrays.asList("log")), expected);
        // Five methods means farewell, greet, run, log and setFuseJRTContainer, so the setter
        // carries neither annotation.
        assertEquals(5, service.getDeclaredMethods().length);
        service.getMethod("setFuseJRTContainer", IContainer.class);
        assertTrue(Class.forName("demo.PrinterService").getMethod("print", String.class).isAnnotationPresent(ProvidedOperation.class));
    }

    @Test
    public void interfaceBothProvidedAndExpectedIsAnError() throws Exception {
        FileWriter w = new FileWriter("target/Clash.service");
        w.write("package clash; service Clash { provides java.lang.Runnable; expects java.lang.Runnable; }");
        w.close();
        String errors = Examples.errorsLoggedBy(() -> new ServiceSpecificationGenerator("target/Clash.service").generate(Examples.OUT));
        // The whole logged text must equal this one line, so no other error is logged with it.
        assertEquals("Interface java.lang.Runnable is used both as provided and expected interface\n", errors);
        // No clash directory under the output shows nothing was generated for package clash.
        assertFalse(new File(Examples.OUT + "clash").exists());
    }
}
