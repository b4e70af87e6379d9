// Stand-in for the Google Mobile Ads SDK request built from a ur.
package app.text;

public final class vr {
    public vr(ur builder) {
    }
}
