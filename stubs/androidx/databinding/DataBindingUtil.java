// Stand-in for the data binding library's DataBindingUtil: inflates a layout and binds it through the app's mapper.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Entry points for creating bindings. The binding class is chosen by
 * com.galvedex.busrogwangju.DataBinderMapperImpl, then by its dependencies.
 */
public class DataBindingUtil {
    private static final DataBinderMapper MAPPER = new com.galvedex.busrogwangju.DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    /**
     * Sets the activity's content to the layout and binds the layout's root view.
     */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Only the first child is bound here, whereas the library binds every child the layout
        // added when a merge layout adds several.
        return bind(null, content.getChildAt(0), layoutId);
    }

    /**
     * Inflates the layout and binds its root. When attached, the root is the child just added to
     * parent.
     */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent && parent != null) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(null, view, layoutId);
    }

    /**
     * Binds an inflated root view of the given layout; null when no mapper knows the layout.
     */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return (T) bind(MAPPER, bindingComponent, root, layoutId);
    }

    private static ViewDataBinding bind(DataBinderMapper mapper, DataBindingComponent bindingComponent,
            View root, int layoutId) {
        ViewDataBinding binding = mapper.getDataBinder(bindingComponent, root, layoutId);
        if (binding != null) {
            return binding;
        }
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            binding = bind(dependency, bindingComponent, root, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }
}
