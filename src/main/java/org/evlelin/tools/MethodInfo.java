package org.evlelin.tools;

/**
 * A callback named by its class and its method, executed through ReflexionToolBox.
 */
public class MethodInfo {

	/** Full name of the class */
	private String name;

	/** Name of the method */
	private String method;

	/**
	 * Both fields stay null until set; nothing here checks that the class or the method exists.
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}
}
