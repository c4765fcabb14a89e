/*
 * Builds a description of a connection point from a name that has been split into components.
 * processConnectionPoint loads the class for the first component that resolves through the import
 * packages. If that class carries the service-implementation annotation, the element is recorded
 * as a COMPONENT. It then gets that class's service interface, plus an interface and method taken
 * from the last two components. Otherwise the type stays UNKNOWN and the names stay null.
 */
package eldenia.generators.connectorgenerator;

import eldenia.annotation.ConnectionPointType;
import eldenia.util.ClassResolver;
import eldenia.util.EldeNiaClassLoader;
import eldenia.util.Util;

import java.util.Vector;

public class ConnectionPointDataElement
{
	/**
	 * This stays UNKNOWN unless processConnectionPoint finds an annotated component class.
	 */
	private ConnectionPointType connectionpointdataelementtype = ConnectionPointType.UNKNOWN;
	
	private String componentname = null;
	
	private String servicename = null;
	
	private String interfacename = null;
	
	private String methodname = null;
	
	/**
	 * This is kept parallel with argumentnames, so index i in one matches index i in the other.
	 */
	private Vector<String> argumenttypes = new Vector<String>();
	
	private Vector<String> argumentnames = new Vector<String>();

	private String returntype = null;
	
	private String returnname = null;
	
	public static ConnectionPointDataElement processConnectionPoint(Vector<String> namecomponents, Vector<String> importpackages)
	{
		ConnectionPointDataElement connectionpointdataelement = new ConnectionPointDataElement();
		
		Class connectionpointdataelementclass = null;
		
		// Components are tried in order, and the first one with a non-empty resolved name wins.
		// For [Foo, IBar, run], if Foo resolves, Foo's class is loaded.
		for(int i = 0; i < namecomponents.size(); i++)
		{
			String connectionpointclassname = ClassResolver.getFullClassName(namecomponents.elementAt(i), importpackages);
			
			if(!connectionpointclassname.equals(""))
			{
				connectionpointdataelementclass = EldeNiaClassLoader.getClass(connectionpointclassname);

				break;
			}
		}
		
		if(isComponent(connectionpointdataelementclass))
		{
			connectionpointdataelement.setConnectionPointType(ConnectionPointType.COMPONENT);
			connectionpointdataelement.setComponentName(connectionpointdataelementclass.getName());
			connectionpointdataelement.setServiceName(Util.getServiceInterface(connectionpointdataelementclass).getName());
			// The last two components become the interface and method. In the example above these
			// are IBar and run.
			connectionpointdataelement.setInterfaceName(namecomponents.elementAt(namecomponents.size()-2));
			connectionpointdataelement.setMethodName(namecomponents.elementAt(namecomponents.size()-1));
		}
		
		return connectionpointdataelement;
	}
	
	/**
	 * This is true only when the class has the annotation whose full name joins the annotation
	 * package and the service-implementation name.
	 */
	private static boolean isComponent(Class classobject)
	{
		if (Util.getClassAnnotation(classobject, Util.ANNOTATIONPACKAGE + "." + Util.SERVICEIMPLEMENTATION) != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The live vector is returned, so a caller's changes alter this element.
	 */
	public Vector<String> getArgumentTypes()
	{
		return argumenttypes;
	}

	public Vector<String> getArgumentNames()
	{
		return argumentnames;
	}	
	
	/**
	 * Type and name are appended together so both lists keep the same length.
	 */
	public void addParameter(String type, String value)
	{
		argumenttypes.add(type);
		argumentnames.add(value);
	}
	
	public String getComponentName()
	{
		return componentname;	
	}

	public void setComponentName(String string)
	{
		componentname = string;	
	}

	public ConnectionPointType getConnectionPointType()
	{
		return connectionpointdataelementtype;	
	}

	public void setConnectionPointType(ConnectionPointType type)
	{
		connectionpointdataelementtype = type;	
	}

	public String getInterfaceName() {
		return interfacename;
	}

	public void setInterfaceName(String string)
	{
		interfacename = string;	
	}
	
	public String getMethodName() {
		return methodname;
	}

	public void setMethodName(String string)
	{
		methodname = string;	
	}

	public String getServiceName()
	{
		return servicename;	
	}

	public void setServiceName(String string)
	{
		servicename = string;	
	}

	public String getReturnName()
	{
		return returnname;	
	}

	/**
	 * The return name and type are set only through these setters. processConnectionPoint leaves
	 * them null.
	 */
	public void setReturnname(String string)
	{
		returnname = string;	
	}

	public String getReturntype()
	{
		return returntype;	
	}
	
	public void setReturntype(String string)
	{
		returntype = string;	
	}
}
