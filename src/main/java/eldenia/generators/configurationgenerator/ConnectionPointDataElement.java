/*
 * Describes one endpoint of a configuration link: component, service and method names, parameter
 * types and names, return type, endpoint type and a reification flag. processConnectionPoint
 * builds an element from a parsed Link, filling names and type only for component links.
 * Parameters are added afterwards through addParameter. getContainerFieldName combines service,
 * method and parameter types into either an underscore identifier or, for nested services, a
 * method signature.
 */
package eldenia.generators.configurationgenerator;

import eldenia.annotation.ConnectionPointType;
import eldenia.parser.configurationparser.syntaxtree.EntityType;
import eldenia.parser.configurationparser.syntaxtree.Link;
import eldenia.util.ClassResolver;
import eldenia.util.EldeNiaClassLoader;
import eldenia.util.Util;

import java.util.Vector;

public class ConnectionPointDataElement {

	private String componentname = null;
	private String servicename = null;
	private String methodname = null;	
	
	private Vector<String> argumenttypes = new Vector<String>();
	private Vector<String> argumentnames = new Vector<String>();
	/**
	 * Stays "void" unless addParameter receives the return-value name.
	 */
	private String returntype = "void";
	
	/**
	 * Left null for links that are not component links.
	 */
	private ConnectionPointType type;
	
	// if this connection point represents a reification point
	private boolean reification = false;
	
	/**
	 * Only stored here; callers set and read it.
	 */
	private String internalname = null;
	
	public static ConnectionPointDataElement processConnectionPoint(Link link, boolean isnested) {
	
		// A null link gives null; a non-component link gives an element with only default values.
		if (link != null) {
			ConnectionPointDataElement output = new ConnectionPointDataElement();
			
			if (isComponentLink(link)) {
				output.setConnectionPointType(ConnectionPointType.COMPONENT);
			
				String compname = link.getEntity().getEntityName();
				// from component
				output.setComponentName(compname);
				output.setMethodName(link.getOperation());
			
				// Endpoints named Source or Target are marked as reification points and get no
				// service name.
				if (!(compname.equals("Source") || compname.equals("Target"))) {
							

					// Outside nesting, the component class is loaded by name and its service
					// interface's name is recorded; nested links get the NESTED marker.
					if (!isnested) {
						// look up component class
						Class clazz = EldeNiaClassLoader.getClass(compname);
					
						Class servclazz = Util.getServiceInterface(clazz);
	
						output.setServiceName(servclazz.getName());
					}
					else {
						output.setServiceName(Util.NESTED);
					}
				} else {
					output.setReification(true);
				}
			}
		
			return output;
		}
		
		return null;
	}
	
	public boolean isReified() {
		return reification;
	}
	
	public void setReification(boolean b) {
		reification = b;
	}
	
	public void setInternalName(String name) {
		internalname = name;
	}
	
	public String getInternalName() {
		return internalname;
	}
	
	/**
	 * For service a.S and method m with no parameters this gives "a_S_m"; each argument type,
	 * resolved with no imports, adds "_" and its name with dots replaced.
	 */
	public String getContainerFieldName() {
		
		if (!getServiceName().equals(Util.NESTED)) {
			String out = getServiceName().replace(".","_") + "_" + getMethodName();
		
			for (int i=0; i<getArgumentTypes().size(); i++) {
				out += "_" + ClassResolver.getFullClassName(getArgumentTypes().elementAt(i),new Vector()).replace(".", "_");
			}
		
			return out;
		}
		else {
			// Nested services give a signature such as "R m(T0 arg0, T1 arg1)", using the return
			// type and resolved argument types.
			String out = getReturnType() + " " +  getMethodName() + "(";
			
			for (int i=0; i<getArgumentTypes().size(); i++) {
				out += ClassResolver.getFullClassName(getArgumentTypes().elementAt(i),new Vector()) + " arg" + i;
				if (i < getArgumentTypes().size()-1) {
					out += ", ";
				}
			}
			
			return out + ")";
			
		}
	}
	
	private static boolean isComponentLink(Link link) {
		
		return link.getEntity().getEntityType() == EntityType.COMPONENT;
	}
	
	private static boolean isServiceLink(Link link) {
		
		return link.getEntity().getEntityType() == EntityType.SERVICE;
	}
	
	public Vector<String> getArgumentTypes() {
		return argumenttypes;
	}
	
	public Vector<String> getArgumentNames() {
		return argumentnames;
	}
	
	public void addParameter(String type, String name) {
		
		// The return-value name sets the return type instead of adding a parameter, so the type
		// and name lists stay the same length.
		if (!name.equals(Util.RETURNVALUE)) {
			argumenttypes.add(type);
			argumentnames.add(name);
		}
		else {
			setReturnType(type);
		}
	}
	
	public String getComponentName() {
		return componentname;
	}
	
	public void setComponentName(String s) {
		componentname = s;
	}
	
	public ConnectionPointType getConnectionPointType() {
		return type;
	}
	
	public void setConnectionPointType(ConnectionPointType type) {
		this.type = type;
	}

	public String getMethodName() {
		return methodname;
	}
	
	public void setMethodName(String s) {
		methodname = s;
	}
	
	public String getServiceName() {
		return servicename;
	}
	
	public void setServiceName(String s) {
		servicename = s;
	}
	
	public String getReturnType() {
		return returntype;
	}
	
	public void setReturnType(String returntype) {
		this.returntype = returntype;
	}
}
