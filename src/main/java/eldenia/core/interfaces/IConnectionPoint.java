/*
 * Declares how a linklet attaches to this connection point for each connection kind, how the point
 * is entered, and how it is enabled or disabled for a given enabling type.
 */
package eldenia.core.interfaces;

import eldenia.core.exceptions.EldeNiaRuntimeException;
import eldenia.util.ConnectionPointEnablingType;

/**
 * Implemented by every generated connection point: one operation of a deployed component.
 */
public interface IConnectionPoint {

    public void connectFor(ILinklet aConnector) throws EldeNiaRuntimeException;

    public void connectBefore(ILinklet aConnector) throws EldeNiaRuntimeException;

    public void connectAfter(ILinklet aConnector) throws EldeNiaRuntimeException;

    /**
     * A linklet whose activate returns false lets an around point run its own operation.
     */
    public void connectAround(ILinklet aConnector) throws EldeNiaRuntimeException;

    public void enter() throws EldeNiaRuntimeException;

    public void enable(ConnectionPointEnablingType aType);

    public void disable(ConnectionPointEnablingType aType);
}
