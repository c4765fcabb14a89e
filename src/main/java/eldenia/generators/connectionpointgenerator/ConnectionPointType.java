package eldenia.generators.connectionpointgenerator;

/**
 * Type of connection point, which may be one of <code>PROVIDED</code> or <code>EXPECTED</code>.
 */
public enum ConnectionPointType {
	/**
	 * PROVIDED calls the component; EXPECTED forwards to FOR connectors.
	 */
	PROVIDED, EXPECTED
}
