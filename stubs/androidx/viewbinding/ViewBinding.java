// Stand-in for androidx.viewbinding.ViewBinding (the viewbinding artifact is not served): the
// interface the hand-written bindings implement; each activity's getBinding() returns one.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {

    View getRoot();
}
