/*
 * Holds one configuration deployment as a configuration type and a component group; both start
 * null and are set by the parser, which supplies an empty string for a missing attribute.
 */
package eldenia.parser.deploymentparser.syntaxtree;

public class ConfigurationDeployment
{
    private String configurationtype = null;
    private String componentgroup = null;

    public ConfigurationDeployment()
    {
    }

    public String getComponentGroup ()
    {
        return this.componentgroup;
    }

    public void setComponentGroup (String componentgroup)
    {
        this.componentgroup = componentgroup;
    }

    public String getConfigurationType ()
    {
        return this.configurationtype;
    }

    public void setConfigurationType (String configurationtype)
    {
        this.configurationtype = configurationtype;
    }
}
