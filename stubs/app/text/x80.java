// Stand-in for the Google Mobile Ads rewarded-ad adapter: a is the load callback it reports to.
package app.text;

import y1.b_2;

public final class x80 {
    public final b_2 a;

    public x80(b_2 callback, w80 loader) {
        a = callback;
    }
}
