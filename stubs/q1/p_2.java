// Stand-in for the Google Mobile Ads ResponseInfo of a failed load: no response behind it.
package q1;

import app.text.kr;

public final class p_2 {

    public final kr a = null;
}
