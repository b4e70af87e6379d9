// Stand-in for the Google Mobile Ads AdListener: c() failed to load, e() loaded, K() clicked.
package q1;

public abstract class c_2 {

    public void c(j_2 error) {
    }

    public void e() {
    }

    public void K() {
    }
}
