// Stand-in for the Games achievements client: unlocking does nothing.
package l3;

public final class g_2 extends m2.c_2 {

    // unlock
    public final void d(String achievementId) {
    }
}
