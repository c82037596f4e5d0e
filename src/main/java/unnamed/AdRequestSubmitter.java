/*
 * Declares one operation that submits a SubmissionRequest and hands back a pending Status result.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public interface AdRequestSubmitter {
    PendingOperation<Status> submit(final SubmissionRequest request);
}
