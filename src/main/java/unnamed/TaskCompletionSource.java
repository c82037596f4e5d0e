/*
 * Producer side of a task. It owns one TaskImpl, hands it out as a plain Task, and forwards each
 * completion call to it, so the outcome can be set only once.
 */
package unnamed;

public class TaskCompletionSource<TResult>
{

    public TaskCompletionSource()
    {
        task = new TaskImpl<>();
    }

    public Task<TResult> getTask()
    {
        return task;
    }

    public void setException(Exception exception)
    {
        task.setException(exception);
    }

    public void setResult(TResult result)
    {
        task.setResult(result);
    }

    public boolean trySetException(Exception exception)
    {
        return task.trySetException(exception);
    }

    private final TaskImpl<TResult> task;
}
