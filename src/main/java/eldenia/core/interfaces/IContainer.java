package eldenia.core.interfaces;

import eldenia.core.exceptions.EldeNiaRuntimeException;

/**
 * Implemented by every generated container, which holds one component and its connection points.
 */
public interface IContainer {

    /**
     * Runs the expected operation with the given identifier and returns its result, or null.
     */
    public Object triggerMethod(String methodidentifier, Object... args) throws EldeNiaRuntimeException;

    /**
     * The class name of the contained component.
     */
    public String containingComponentType();
}
