/*
 * Holds eleven views of one screen as public final fields: an AppBarLayout with a
 * CollapsingToolbarLayout and Toolbar, a RecyclerView, a LinearLayout, a SpinKitView, two
 * FloatingActionButtons, a FrameLayout and two TextViews. The constructor stores each argument
 * once and nothing reassigns them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class StationBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;

    /**
     * favoriteFab and refreshFab share a type, so only the constructor's argument order tells them
     * apart.
     */
    @NonNull
    public final FloatingActionButton favoriteFab;

    @NonNull
    public final FloatingActionButton refreshFab;

    @NonNull
    public final FrameLayout adViewContainer;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SpinKitView spinKit;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;

    /**
     * The binding sets no text, so arsIdText and nextStationText show only what callers write into
     * them.
     */
    @NonNull
    public final TextView arsIdText;

    @NonNull
    public final TextView nextStationText;

    protected StationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, FloatingActionButton favoriteFab, FloatingActionButton refreshFab,
        FrameLayout adViewContainer, LinearLayout emptyLayout, RecyclerView recyclerView,
        SpinKitView spinKit, Toolbar toolbar, CollapsingToolbarLayout toolbarLayout,
        TextView arsIdText, TextView nextStationText) {
        // StationBindingImpl passes 0 as the local field count, since its binding observes no
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.favoriteFab = favoriteFab;
        this.refreshFab = refreshFab;
        this.adViewContainer = adViewContainer;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.spinKit = spinKit;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        this.arsIdText = arsIdText;
        this.nextStationText = nextStationText;
    }
}
