// Stand-in for a Task success listener.
package t3;

public interface e_2 {
    void e(Object result);
}
