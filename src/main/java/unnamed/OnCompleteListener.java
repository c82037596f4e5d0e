/*
 * Public callback a caller registers to learn when a Task finishes.
 */
package unnamed;

abstract public interface OnCompleteListener<TResult>
{

    public abstract void onComplete(Task<TResult> task);
}
