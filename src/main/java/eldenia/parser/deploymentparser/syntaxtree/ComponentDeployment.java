/*
 * Holds one deployed component's type, name and group, which the deployment parser fills from
 * element attributes. Each field stays null until its setter runs, and the parser passes an empty
 * string rather than null for a missing attribute.
 */
package eldenia.parser.deploymentparser.syntaxtree;

public class ComponentDeployment
{
    private String componenttype = null;
    private String componentname = null;
    private String componentgroup = null;

    public ComponentDeployment()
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


    public String getComponentName ()
    {
        return this.componentname;
    }

    public void setComponentName (String componentname)
    {
        this.componentname = componentname;
    }

    public String getComponentType ()
    {
        return this.componenttype;
    }

    public void setComponentType (String componenttype)
    {
        this.componenttype = componenttype;
    }


}
