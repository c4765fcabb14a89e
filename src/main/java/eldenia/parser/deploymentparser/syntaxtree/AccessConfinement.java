/*
 * Holds one access confinement read from a deployment document: a component name, an operation
 * name and an access type converted from text to a ConnectionPointEnablingType.
 */
package eldenia.parser.deploymentparser.syntaxtree;

import eldenia.util.ConnectionPointEnablingType;

public class AccessConfinement
{
    private String componentname = null;
    private String componentoperation = null;
    private ConnectionPointEnablingType accesstype = null;

    public String getComponentName ()
    {
        return this.componentname;
    }

    public void setComponentName (String componentname)
    {
        this.componentname = componentname;
    }

    public String getComponentOperation ()
    {
        return this.componentoperation;
    }

    public void setComponentOperation (String componentoperation)
    {
        this.componentoperation = componentoperation;
    }

    public ConnectionPointEnablingType getType ()
    {
        return this.accesstype;
    }

    /**
     * Matches the text exactly and case-sensitively. Any other value, including the empty string
     * the parser passes for a missing attribute, leaves the type unchanged, so on a fresh object
     * it stays null.
     */
    public void setAccessType (String accesstype)
    {
        if (accesstype.equals ("before"))
            this.accesstype = ConnectionPointEnablingType.BEFORE;
        if (accesstype.equals ("after"))
            this.accesstype = ConnectionPointEnablingType.AFTER;
        if (accesstype.equals ("around"))
            this.accesstype = ConnectionPointEnablingType.AROUND;
        if (accesstype.equals ("all"))
            this.accesstype = ConnectionPointEnablingType.ALL;
    }
}
