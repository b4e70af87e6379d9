// Stand-in for a Task complete listener.
package t3;

public interface c_2 {
    void a(g_2 task);
}
