// Stand-in for Capacitor's App state: whether the app is active, and the one listener that hears changes.
package c3;

import h1.a_2;

public class q_2 {

    public boolean a;
    public a_2 b;
}
