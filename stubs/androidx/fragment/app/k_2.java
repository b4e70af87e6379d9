// Stand-in for the Google Mobile Ads FullScreenContentCallback: g() clicked, h() dismissed,
// i() failed to show, j() impression, k() shown.
package androidx.fragment.app;

public abstract class k_2 {

    public void g() {
    }

    public void h() {
    }

    public void i() {
    }

    public void j() {
    }

    public void k() {
    }
}
