package eldenia.core.interfaces;

/**
 * Implemented by every generated configuration.
 */
public interface IConfiguration {

    public void enable();

    public void disable();
}
