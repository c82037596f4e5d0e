package unnamed;

/**
 * An API that an ApiClient gives access to.
 */
public final class Api {
    /**
     * Never instantiated; the class only holds the Client type.
     */
    private Api() {
    }

    /**
     * A connection to an API, on which an ApiClient runs that API's requests.
     */
    public interface Client {
    }
}
