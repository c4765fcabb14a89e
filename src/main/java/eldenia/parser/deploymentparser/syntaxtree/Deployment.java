/*
 * Collects everything parsed from one deployment document: lists of component deployments,
 * configuration deployments and access confinements in the order they were added, plus at most one
 * entry point.
 */
package eldenia.parser.deploymentparser.syntaxtree;

import java.util.Vector;

public class Deployment
{
    private Vector<ComponentDeployment> componentdeployments = null;
    private Vector<ConfigurationDeployment> configurationdeployments = null;
    private Vector<AccessConfinement> accessconfinements = null;
    private EntryPoint entrypoint = null;

    /**
     * The lists are created here so they are never null; a document without a given section just
     * leaves its list empty.
     */
    public Deployment()
    {
        componentdeployments = new Vector<ComponentDeployment>();
        configurationdeployments = new Vector<ConfigurationDeployment>();
        accessconfinements = new Vector<AccessConfinement>();
    }

    public void addComponentDeployment (ComponentDeployment ccd)
    {
        this.componentdeployments.add (ccd);
    }

    public void addConfigurationDeployment (ConfigurationDeployment cd)
    {
        this.configurationdeployments.add (cd);
    }

    public void addAccessConfinement (AccessConfinement ac)
    {
        this.accessconfinements.add (ac);
    }

    /**
     * Returns the internal vector itself, so changes a caller makes are seen by this Deployment.
     */
    public Vector<ComponentDeployment> getComponentdeployments()
    {
        return this.componentdeployments;
    }

    public Vector<ConfigurationDeployment> getConfigurationdeployments()
    {
        return this.configurationdeployments;
    }

    public Vector<AccessConfinement> getConfinements()
    {
        return this.accessconfinements;
    }

    /**
     * Null unless setEntryPoint has been called; the parser calls it only when it finds an
     * entrypoint element.
     */
    public EntryPoint getEntryPoint()
    {
        return this.entrypoint;
    }

    public void setEntryPoint(EntryPoint entrypoint)
    {
        this.entrypoint = entrypoint;
    }
}
