// Stand-in for a play services API call and its builder (a_2).
package n2;

import app.text.r10;

public final class o_2 {

    public static final class a_2<T> {
        public r10 a;

        public final o_2 a() {
            return new o_2();
        }
    }
}
