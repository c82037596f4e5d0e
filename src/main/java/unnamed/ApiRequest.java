package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * A request that an ApiClient runs on its connected Api.Client, and the pending result of it:
 * completed once by setResult, which hands the result to the result callback.
 */
public abstract class ApiRequest<R extends ApiResult> implements PendingApiResult<R> {
    /** The client the request was made for. */
    private final ApiClient client;
    private R result;
    private ApiResultCallback<? super R> resultCallback;

    protected ApiRequest(ApiClient client) {
        this.client = client;
    }

    /**
     * Sends the request on the connected client; the result is set later.
     */
    protected abstract void doExecute(Api.Client client);

    /**
     * The result of this request when it failed with status.
     */
    public abstract R createFailedResult(Status status);

    /**
     * Completes the request with result (an R). Only the first result counts.
     */
    @SuppressWarnings("unchecked")
    public void setResult(Object result) {
        // A null result never counts as set, so a later call can still complete the request.
        if (this.result != null) {
            return;
        }
        // Unchecked cast: nothing checks the type here, so the caller must pass an R.
        this.result = (R) result;
        if (resultCallback != null) {
            resultCallback.onResult(this.result);
        }
    }

    @Override
    public void setResultCallback(ApiResultCallback<? super R> callback) {
        // Replaces any earlier callback; when the result is already there, the new callback gets
        // it at once.
        resultCallback = callback;
        if (result != null) {
            callback.onResult(result);
        }
    }
}
