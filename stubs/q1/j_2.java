// Stand-in for the Google Mobile Ads LoadAdError: the one failure every ad load reports.
package q1;

public final class j_2 {

    // code, message, domain, cause
    public final int a = 0;
    public final String b = "No ads: ad loading is not available.";
    public final String c = "stand-in";
    public final Object d = null;

    // response info
    public final p_2 c() {
        return new p_2();
    }
}
