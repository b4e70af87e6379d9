// Stand-in for an SDK-internal type that only FlagsInitializer names; nothing in the app calls it.
package app.text;

import android.os.Bundle;

public interface kh0 {
    void A0(Bundle bundle);
}
