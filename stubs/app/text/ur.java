// Stand-in for the Google Mobile Ads SDK request builder: d holds test device ids.
package app.text;

import java.util.ArrayList;

public final class ur {
    public final ArrayList<String> d = new ArrayList<>();
}
