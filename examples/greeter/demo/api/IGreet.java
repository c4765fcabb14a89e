package demo.api;

/**
 * Greets people by name.
 */
public interface IGreet {

    String greet(String name);

    String farewell(String name);
}
