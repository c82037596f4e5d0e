package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * The outcome of an API request: its status.
 */
public interface ApiResult {
    /**
     * Callers read success or failure from this status's code.
     */
    Status getStatus();
}
