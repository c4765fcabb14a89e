/*
 * Builds greeting and farewell texts for a name, passes each text to log and then returns it.
 * greet also records each name it receives, and run greets "world".
 */
package demo;

import java.util.ArrayList;
import java.util.List;

/**
 * A component of the greeter service: log is its expected operation.
 */
public class Hello implements GreeterService {

    /**
     * Grows by one entry per greet call, duplicates included. farewell removes from a copy, so
     * this list keeps its entries.
     */
    private List<String> greeted = new ArrayList<String>();

    private String salutation;

    public Hello() {
        salutation = "Hello, ";
    }

    public String greet(String name) {
        greeted.add(name);
        String text = salutation + name;
        log(text);
        return text;
    }

    @SuppressWarnings("unused")
    public String farewell(String name) {
        List<String> left = new ArrayList<String>(greeted);
        left.remove(name);
        String text = "Goodbye, " + name;
        log(text);
        return text;
    }

    public void run() {
        greet("world");
    }
}
