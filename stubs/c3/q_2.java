// Stand-in for Capacitor's App state: whether the app is active, and the one listener that hears changes.
package c3;

public class q_2 {

    public boolean a;
    public Object b;
}
