// Stand-in for Firebase's FirebaseApp: a registry of initialized apps, empty until initializeApp is called.
package com.google.firebase;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FirebaseApp {

    public static final List<FirebaseApp> j = new ArrayList<>();

    public static List<FirebaseApp> getApps(Context context) {
        synchronized (j) {
            return new ArrayList<>(j);
        }
    }

    public static FirebaseApp initializeApp(Context context) {
        synchronized (j) {
            if (j.isEmpty()) {
                j.add(new FirebaseApp());
            }
            return j.get(0);
        }
    }
}
