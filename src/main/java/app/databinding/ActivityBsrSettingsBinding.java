/*
 * Abstract base exposing thirteen settings-screen views as public fields. The constructor takes
 * them in alphabetical field order, not in layout order, so the subclass must pick each one from
 * the right array slot.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Settings screen binding: toolbar, version texts, the database update row and button,
 * the two option switches, the link buttons and the ad container.
 */
public abstract class ActivityBsrSettingsBinding extends ViewDataBinding {
    @NonNull
    public final Button btnDbUpdate;

    @NonNull
    public final Button btnEvaluate;

    @NonNull
    public final Button btnLocationDetail;

    @NonNull
    public final Button btnMore;

    @NonNull
    public final Button btnRecommend;

    @NonNull
    public final LinearLayout llAdView;

    @NonNull
    public final LinearLayout llUpdateInfo;

    @NonNull
    public final Switch swAirInfo;

    @NonNull
    public final Switch swUseLocation;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvCurrentVersion;

    @NonNull
    public final TextView tvServerVersion;

    @NonNull
    public final TextView tvVersionName;

    /**
     * Parameter order must stay in step with the subclass's super call. Swapping two Buttons or
     * two TextViews would still compile and silently wire the wrong view, for example making
     * btnDbUpdate point at the evaluate button.
     */
    protected ActivityBsrSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnDbUpdate, Button btnEvaluate, Button btnLocationDetail, Button btnMore,
        Button btnRecommend, LinearLayout llAdView, LinearLayout llUpdateInfo, Switch swAirInfo,
        Switch swUseLocation, Toolbar toolbar, TextView tvCurrentVersion, TextView tvServerVersion,
        TextView tvVersionName) {
        // The local field count is forwarded unchanged. ActivityBsrSettingsBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDbUpdate = btnDbUpdate;
        this.btnEvaluate = btnEvaluate;
        this.btnLocationDetail = btnLocationDetail;
        this.btnMore = btnMore;
        this.btnRecommend = btnRecommend;
        this.llAdView = llAdView;
        this.llUpdateInfo = llUpdateInfo;
        this.swAirInfo = swAirInfo;
        this.swUseLocation = swUseLocation;
        this.toolbar = toolbar;
        this.tvCurrentVersion = tvCurrentVersion;
        this.tvServerVersion = tvServerVersion;
        this.tvVersionName = tvVersionName;
    }
}
