package unnamed;

/**
 * The result of an API request that may not be there yet.
 */
public interface PendingApiResult<R extends ApiResult> {
    /**
     * The callback hears the result when it arrives, or at once when it is already there.
     */
    void setResultCallback(ApiResultCallback<? super R> callback);
}
