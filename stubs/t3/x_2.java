// Stand-in for a Task whose result is set with p (setResult).
package t3;

public final class x_2 extends g_2 {

    public final void p(Object result) {
        this.result = result;
    }
}
