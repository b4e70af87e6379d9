// Stand-in for the Tasks helper: a Task failed with the given exception.
package t3;

public final class j_2 {

    public static g_2 a(Exception exception) {
        g_2 task = new g_2();
        task.exception = exception;
        return task;
    }
}
