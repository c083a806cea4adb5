// Stand-in for the data binding library's DataBinderMapper: maps a layout id to its binding class.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Turns an inflated layout into its binding. A mapper that does not know a layout returns null,
 * and DataBindingUtil then asks the mappers from collectDependencies.
 */
public abstract class DataBinderMapper {
    /**
     * Unlike the library's class, this stub declares no getLayoutId or convertBrIdToString.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
