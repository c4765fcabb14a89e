/*
 * Tests EldeNiaDeploymentParser on the example deployment.xml and on a hand-written partial
 * deployment. The parser turns a document from FuseJXMLReader into a Deployment. Its component
 * deployments, configuration deployments and access confinements are Vectors read by index, and an
 * entry point names a component and operation. The second test checks what happens when sections
 * are absent and when an accesstype is not recognised.
 */
package eldenia.parser.deploymentparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import eldenia.Examples;
import eldenia.parser.deploymentparser.syntaxtree.AccessConfinement;
import eldenia.parser.deploymentparser.syntaxtree.Deployment;
import eldenia.parser.xml.FuseJXMLReader;
import eldenia.util.ConnectionPointEnablingType;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class EldeNiaDeploymentParserTest {

    private Deployment parse(String file) {
        return new EldeNiaDeploymentParser().parse(FuseJXMLReader.readXMLDocument(file));
    }

    @Test
    public void readsEverySectionOfTheExampleDeployment() {
        Deployment deployment = parse(Examples.DIR + "deployment.xml");
        // Index 1 holds the second component deployment, so the vector keeps document order.
        assertEquals(2, deployment.getComponentdeployments().size());
        assertEquals("demo.Printer", deployment.getComponentdeployments().elementAt(1).getComponentType());
        assertEquals("printer", deployment.getComponentdeployments().elementAt(1).getComponentName());
        // The configuration type is the path to the configuration XML, exactly as the deployment
        // file gives it.
        assertEquals("examples/greeter/greetinglog.xml", deployment.getConfigurationdeployments().elementAt(0).getConfigurationType());
        AccessConfinement confinement = deployment.getConfinements().elementAt(0);
        assertEquals("run", confinement.getComponentOperation());
        assertEquals(ConnectionPointEnablingType.AFTER, confinement.getType());
        assertEquals("hello", deployment.getEntryPoint().getComponentName());
        assertEquals("run", deployment.getEntryPoint().getOperationName());
    }

    @Test
    public void sectionsLeftOutAreSkippedAndUnknownAccessTypesGiveNoType() throws Exception {
        File file = new File("target/partial-deployment.xml");
        // No component or configuration deployment elements are written, only two confinements and
        // an entry point.
        Files.writeString(file.toPath(), "<deployment><confineaccesses>"
                + "<accessconfinement componentname=\"a\" componentoperation=\"op\" accesstype=\"all\"/>"
                + "<accessconfinement componentname=\"a\" componentoperation=\"op\" accesstype=\"sometimes\"/>"
                + "</confineaccesses><entrypoint componentname=\"a\" componentoperation=\"go\"/></deployment>");
        Deployment deployment = parse(file.getPath());
        assertEquals(0, deployment.getComponentdeployments().size());
        assertEquals(0, deployment.getConfigurationdeployments().size());
        // The accesstype "all" maps to ConnectionPointEnablingType.ALL.
        assertEquals(ConnectionPointEnablingType.ALL, deployment.getConfinements().elementAt(0).getType());
        // "sometimes" matches no enum value, so the parser leaves the type null instead of
        // failing.
        assertNull(deployment.getConfinements().elementAt(1).getType());
        assertEquals("go", deployment.getEntryPoint().getOperationName());
    }
}
