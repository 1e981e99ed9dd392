/*
 * Stand-in for the colour picker library's listener (the library isn't served): told each colour
 * the user picks.
 */
package c.f.a.a.a;

public interface a_2 {
    void a(int color);
}
