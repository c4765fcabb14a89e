/*
 * Pairs a component name with an operation name, read from the deployment document's entrypoint
 * element. Both are null until set, and the parser stores an empty string for a missing attribute.
 */
package eldenia.parser.deploymentparser.syntaxtree;

public class EntryPoint
{
    private String componentname = null;
    private String operationname = null;

    public EntryPoint()
    {
    }

    public String getComponentName ()
    {
        return this.componentname;
    }

    public void setComponentName (String componentname)
    {
        this.componentname = componentname;
    }

    public String getOperationName ()
    {
        return this.operationname;
    }

    public void setOperationName (String operationname)
    {
        this.operationname = operationname;
    }



}
