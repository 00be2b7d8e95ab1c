package org.evlelin.tools;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.evlelin.GlobalApp;
import org.evlelin.exception.ApplicationException;
import org.evlelin.exception.ExceptionLevelEnum;
import org.evlelin.messages.Messages;

/**
 * Reflexion toolbox
 */
public class ReflexionToolBox {

	// log4j
	static final Logger log = Logger.getLogger(ReflexionToolBox.class);

	/**
	 * Execution d'une methode
	 * 
	 * @param cl
	 * @param name
	 * @param param
	 * @return message statut
	 * @throws ApplicationException
	 */
	public static String execMethod(Class cl, String name, Vector param) throws ApplicationException {
		String rep = ""; //$NON-NLS-1$
		boolean stop = false;

		try {
			if (cl != null && param != null) {
				Object o = null;
				// The target class needs a public no argument constructor; a new instance is
				// created for every call.
				Object instance = cl.newInstance();
				Class[] paramTypes = new Class[param.size()];
				Object[] args = new Object[param.size()];
				// attributes of the method in vector :
				// - index 0 : methode param class
				// - index 1 : methode param
				for (int i = 0; i < param.size(); i++) {
					Object[] obj = (Object[]) param.get(i);
					Class c = (Class) obj[0];
					paramTypes[i] = c;
					args[i] = obj[1];

					// test null param
					if (c == null || obj[1] == null) {
						stop = true;
						break;
					}
				}

				if (!stop) {
					Method m = cl.getMethod(name, paramTypes);

					o = m.invoke(instance, args);
					// The invoked method must return a String or null; any other type fails the
					// cast and is reported as FATAL.
					rep = (String) o;
				}
			}
		} catch (Exception e) {
			throw new ApplicationException(ExceptionLevelEnum.FATAL, e);
		}

		// Returns the empty string when cl or param is null.
		return rep;
	}

	/**
	 * Recherche d'une methode publique
	 * 
	 * @param cl
	 * @param name
	 * @param returnTypeName
	 * @return vrai si la classe a une methode publique de ce nom rendant ce type
	 */
	public static boolean searchMethod(Class cl, String name, String returnTypeName) {
		for (Method m : cl.getMethods()) {
			if (m.getName().equals(name) && m.getReturnType().getName().equals(returnTypeName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Execution d'une methode
	 * 
	 * @param cl
	 * @param name
	 * @param param
	 * @return method response
	 * @throws ApplicationException
	 */
	public static ArrayList execGenericMethodWithArrayListReturn(Class cl, String name, Vector param)
			throws ApplicationException {
		boolean stop = false;
		ArrayList o = null;

		try {
			if (cl != null && param != null) {
				Object instance = cl.newInstance();
				Class[] paramTypes = new Class[param.size()];
				Object[] args = new Object[param.size()];
				// attributes of the method in vector :
				// - index 0 : methode param class
				// - index 1 : methode param
				for (int i = 0; i < param.size(); i++) {
					Object[] obj = (Object[]) param.get(i);
					// Here only a null entry stops the call; a null value inside an entry is
					// passed to the method as is.
					if (obj == null) {
						stop = true;
						break;
					}
					Class c = (Class) obj[0];
					paramTypes[i] = c;
					args[i] = obj[1];
				}

				if (!stop) {
					Method m = cl.getMethod(name, paramTypes);
					// A non ArrayList return fails the cast and is reported as FATAL.
					o = (ArrayList) m.invoke(instance, args);
				}
			}
		} catch (Exception e) {
			throw new ApplicationException(ExceptionLevelEnum.FATAL, Messages.getString("ReflexionToolBox.1"), e); //$NON-NLS-1$
		}

		// Null when cl or param is null, when an entry is null, or when the method returns null.
		return o;
	}

	/**
	 * Execution d'une methode
	 * 
	 * @param cl
	 * @param name
	 * @param param
	 * @return methode response
	 * @throws ApplicationException
	 */
	public static Object execGenericMethodWithObjectReturn(Class cl, String name, Vector param)
			throws ApplicationException {
		boolean stop = false;
		Object o = null;

		try {
			if (cl != null && param != null) {
				Object instance = cl.newInstance();
				Class[] paramTypes = new Class[param.size()];
				Object[] args = new Object[param.size()];
				// attributes of the method in vector :
				// - index 0 : methode param class
				// - index 1 : methode param
				for (int i = 0; i < param.size(); i++) {
					Object[] obj = (Object[]) param.get(i);
					if (obj == null) {
						stop = true;
						break;
					}
					Class c = (Class) obj[0];
					paramTypes[i] = c;
					args[i] = obj[1];
				}

				if (!stop) {
					Method m = cl.getMethod(name, paramTypes);
					o = m.invoke(instance, args);
				}
			}
		} catch (Exception e) {
			throw new ApplicationException(ExceptionLevelEnum.FATAL, Messages.getString("ReflexionToolBox.1"), e); //$NON-NLS-1$
		}

		return o;
	}

	/**
	 * Execute init method for each target menu
	 * 
	 * @param target
	 * @return 0 : OK / -1 : KO
	 */
	public static int execInitMethod(String target) {
		int code = 0;

		try {
			// get a class from the class targetList in global object
			Class cl = Class.forName((String) GlobalApp.getInstance().getTargetList().get(target));
			Vector<Object[]> param = new Vector();
			execGenericMethodWithArrayListReturn(cl, "init", param); //$NON-NLS-1$
		} catch (Exception e) {
			// Every failure, including one thrown by init itself, is reduced to -1 with nothing
			// logged.
			code = -1;
		}

		return code;
	}

	/**
	 * Execute init method for each target menu
	 * 
	 * @param target
	 * @return obj
	 * @throws ApplicationException
	 */
	public static List<Object> execInitMethodWithReturn(String target) throws ApplicationException {
		List<Object> obj = null;

		try {
			// get a class from the class targetList in global object
			Class cl = Class.forName((String) GlobalApp.getInstance().getTargetList().get(target));
			Vector<Object[]> param = new Vector();
			// The init method must return a List or null; the empty vector selects the no argument
			// init.
			obj = (List) execGenericMethodWithObjectReturn(cl, "init", param); //$NON-NLS-1$
		} catch (Exception e) {
			throw new ApplicationException(ExceptionLevelEnum.FATAL, Messages.getString("ReflexionToolBox.2")
					+ " : init", e);
		}

		return obj;
	}

	/**
	 * Execute "init" method for each target menu
	 * 
	 * @param target
	 * @param param
	 * @return obj
	 * @throws ApplicationException
	 */
	public static List<Object> execInitMethodWithReturn(String target, Vector<Object[]> param) throws ApplicationException {
		List<Object> obj = null;

		try {
			// get a class from the class targetList in global object
			Class cl = Class.forName((String) GlobalApp.getInstance().getTargetList().get(target));
			obj = (List) execGenericMethodWithObjectReturn(cl, "init", param); //$NON-NLS-1$
		} catch (Exception e) {
			throw new ApplicationException(ExceptionLevelEnum.FATAL, Messages.getString("ReflexionToolBox.2")
					+ " : init", e);
		}

		return obj;
	}

	/**
	 * Execute "init" method for each target menu
	 * 
	 * @param target
	 * @param param
	 * @throws ApplicationException
	 */
	public static void execInitMethod(String target, Vector<Object[]> param) throws ApplicationException {

		try {
			// get a class from the class targetList in global object
			Class cl = Class.forName((String) GlobalApp.getInstance().getTargetList().get(target));
			execGenericMethodWithObjectReturn(cl, "init", param); //$NON-NLS-1$
		} catch (Exception e) {
			throw new ApplicationException(ExceptionLevelEnum.FATAL, Messages.getString("ReflexionToolBox.2")
					+ " : init", e);
		}
	}

	/**
	 * Execute method
	 * 
	 * @param className
	 * @param methodName
	 * @param param
	 * @throws ApplicationException
	 */
	public static void execMethod(String className, String methodName, Vector<Object[]> param) throws ApplicationException {

		try {
			// Get class
			Class cl = Class.forName(className);
			execGenericMethodWithObjectReturn(cl, methodName, param);
		} catch (Exception e) {
			throw new ApplicationException(ExceptionLevelEnum.FATAL, Messages.getString("ReflexionToolBox.2")
					+ " : " + methodName, e);
		}
	}

	/**
	 * @param cl
	 * @param name
	 * @param param
	 * @throws ApplicationException
	 */
	public static void execMethodWithNoReturn(Class cl, String name, Vector<Object[]> param) throws ApplicationException {
		boolean stop = false;

		try {
			// A null or empty method name skips the call without an error.
			if (cl != null && param != null && name != null && !name.equals("")) { //$NON-NLS-1$
				Object instance = cl.newInstance();
				Class[] paramTypes = new Class[param.size()];
				Object[] args = new Object[param.size()];
				// attributes of the method in vector :
				// - index 0 : methode param class
				// - index 1 : methode param
				for (int i = 0; i < param.size(); i++) {
					Object[] obj = param.get(i);
					if (obj == null) {
						stop = true;
						break;
					}
					Class c = (Class) obj[0];
					paramTypes[i] = c;
					args[i] = obj[1];
				}

				if (!stop) {
					Method m = cl.getMethod(name, paramTypes);
					m.invoke(instance, args);
				}
			}
		} catch (Exception e) {
			throw new ApplicationException(ExceptionLevelEnum.FATAL, Messages.getString("ReflexionToolBox.1"), e); //$NON-NLS-1$
		}
	}

	/**
	 * @param target
	 * @return 0 : OK / -1 : KO
	 */
	public static int execInitMethodForJMenu(String target) {
		int code = 0;

		try {
			// get a class from the class targetList in global object
			Class cl = Class.forName((String) GlobalApp.getInstance().getTargetList().get(target));
			Vector<Object[]> param = new Vector();
			// The menu is replaced only when init succeeds; on failure the previous menu stays and
			// -1 is returned.
			GlobalApp.getInstance().setMenu(execGenericMethodWithArrayListReturn(cl, "init", param)); //$NON-NLS-1$
		} catch (Exception e) {
			code = -1;
		}

		return code;
	}
}
