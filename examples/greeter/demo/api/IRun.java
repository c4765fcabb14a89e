package demo.api;

/**
 * The entry point of the example.
 */
public interface IRun {

    void run();
}
