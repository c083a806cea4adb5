/*
 * Holds seventeen views of one screen as public final fields: an AppBarLayout with a
 * CollapsingToolbarLayout and Toolbar, a Button, five TextViews, two FloatingActionButtons, a
 * ProgressBar, a SpinKitView, a Slidr, a RecyclerView, a LinearLayout and a FrameLayout. Each
 * field is assigned once by the constructor from arguments that BusRouteBindingImpl casts out of
 * its mapped view array, and none changes afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.florent37.androidslidr.Slidr;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class BusRouteBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final Button timeTableButton;

    @NonNull
    public final FloatingActionButton favoriteFab;

    @NonNull
    public final FloatingActionButton refreshFab;

    @NonNull
    public final FrameLayout adViewContainer;

    @NonNull
    public final LinearLayout contentsLayout;

    @NonNull
    public final ProgressBar loadingProgress;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Slidr slider;

    @NonNull
    public final SpinKitView spinKit;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;

    /**
     * The five TextView fields are told apart only by name; which view each receives is decided by
     * the argument order in BusRouteBindingImpl.
     */
    @NonNull
    public final TextView firstBusText;

    @NonNull
    public final TextView lastBusText;

    @NonNull
    public final TextView routeTypeText;

    @NonNull
    public final TextView stationRangeText;

    @NonNull
    public final TextView termText;

    /**
     * Parameters are grouped by view type, not by layout position; two FloatingActionButtons and
     * five TextViews share types, so a swapped argument still compiles and silently points a field
     * at the wrong view.
     */
    protected BusRouteBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, Button timeTableButton, FloatingActionButton favoriteFab,
        FloatingActionButton refreshFab, FrameLayout adViewContainer, LinearLayout contentsLayout,
        ProgressBar loadingProgress, RecyclerView recyclerView, Slidr slider, SpinKitView spinKit,
        Toolbar toolbar, CollapsingToolbarLayout toolbarLayout, TextView firstBusText,
        TextView lastBusText, TextView routeTypeText, TextView stationRangeText, TextView termText) {
        // BusRouteBindingImpl passes 0, so the base class observes no fields for this layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.timeTableButton = timeTableButton;
        this.favoriteFab = favoriteFab;
        this.refreshFab = refreshFab;
        this.adViewContainer = adViewContainer;
        this.contentsLayout = contentsLayout;
        this.loadingProgress = loadingProgress;
        this.recyclerView = recyclerView;
        this.slider = slider;
        this.spinKit = spinKit;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        this.firstBusText = firstBusText;
        this.lastBusText = lastBusText;
        this.routeTypeText = routeTypeText;
        this.stationRangeText = stationRangeText;
        this.termText = termText;
    }
}
