package demo;

/**
 * A component of the printer service.
 */
public class Printer implements PrinterService {

    private int printed = 0;

    public void print(String text) {
        printed++;
        System.out.println(text);
    }

    public String shout(String text) {
        return text.toUpperCase() + "!";
    }
}
