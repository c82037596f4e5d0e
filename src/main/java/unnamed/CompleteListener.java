/*
 * Internal callback that a task's listener queue invokes once the task completes.
 */
package unnamed;

interface CompleteListener<TResult>
{

    public abstract void onComplete(Task<TResult> task);
}
