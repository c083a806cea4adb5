/*
 * Abstract base that exposes the main screen's search box, settings button, tab strip, pager and
 * recent search list as public fields, so callers can reach them without findViewById. A subclass
 * supplies the five views through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Main screen binding: search box, settings button, tab strip, the tab pager and the recent search
 * list laid over it. Fields are final and set once.
 */
public abstract class ActivityBsrMainBinding extends ViewDataBinding {
    @NonNull
    public final EditText searchEdit;

    @NonNull
    public final Button settingsButton;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final ListView recentList;

    /**
     * Five views in a fixed order; ActivityBsrMainBindingImpl casts each by index.
     */
    protected ActivityBsrMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText searchEdit, Button settingsButton, TabLayout tabLayout, ViewPager viewPager,
        ListView recentList) {
        // The local field count goes straight to ViewDataBinding. ActivityBsrMainBindingImpl
        // passes 0 because it observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.searchEdit = searchEdit;
        this.settingsButton = settingsButton;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.recentList = recentList;
    }
}
