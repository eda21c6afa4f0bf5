// Stand-in for androidx.viewbinding.ViewBinding (the viewbinding artifact is not served): the
// interface generated bindings implement; HomeActivity's getBinding() (`h4.a_2`) returns one.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {

    View getRoot();
}
