/*
 * Overrides e() with an empty body, so invoking it does nothing.
 */
package app.callbacks;

public final class NoOpAdListener extends q1.c_2 {

	@Override
	public final void e() {

	}
}
