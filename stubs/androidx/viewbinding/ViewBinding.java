/*
 * Stand-in for androidx.viewbinding (the Android Gradle plugin's view-binding runtime, not served by the registry):
 * the interface that every generated *Binding class implements.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
