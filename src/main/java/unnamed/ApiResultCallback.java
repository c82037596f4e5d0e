package unnamed;

/**
 * Hears the result of a pending API result once it is there.
 */
public interface ApiResultCallback<R extends ApiResult> {
    /**
     * With ApiRequest it runs on whichever thread sets the result or registers the callback.
     */
    void onResult(R result);
}
