// Stand-in for the games API feature constant handed to the achievements request.
package app.text;

public final class e2_2 {
    public static final e2_2 p = new e2_2();
}
