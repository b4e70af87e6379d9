// Stand-in for the billing library's empty purchase list.
package n3;

import java.util.Collections;
import java.util.List;

public final class n {
    public static final List k = Collections.emptyList();
}
