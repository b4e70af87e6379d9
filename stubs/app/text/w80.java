// Stand-in for the Google Mobile Ads rewarded-ad loader: a is its service, b its context.
package app.text;

import android.content.Context;

public final class w80 {
    public final m80 a = new m80();
    public final Context b;

    public w80(Context context) {
        b = context;
    }
}
