package unnamed;

/**
 * The connection to the cast API; the cast media session's requests run on it.
 */
public class CastClient implements Api.Client {
}
