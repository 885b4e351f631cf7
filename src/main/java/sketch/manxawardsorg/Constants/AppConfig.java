package sketch.manxawardsorg.Constants;

/**
 * Server settings. URL_DEV is the endpoint that every form POST goes to; it points at this machine
 * and may be set to another address before a request is made.
 */
public class AppConfig {
    public static String URL_DEV = "http://127.0.0.1:8080/";
}
