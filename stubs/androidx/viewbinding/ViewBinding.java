// Stand-in for androidx.databinding:viewbinding (not served), which the cropper's generated
// bindings need.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
