package unnamed;

/**
 * A request handed to an AdRequestSubmitter.
 */
public class SubmissionRequest
{
}
