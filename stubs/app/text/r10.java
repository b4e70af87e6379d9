// Stand-in for the remote call of the achievements request (never made).
package app.text;

public final class r10 {

    public r10(e2_2 feature, int method) {
    }
}
