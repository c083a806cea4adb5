package com.galvedex.busrogwangju.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Only fling nested scrolls (type 1) are affected; touch scrolling keeps the base AppBarLayout
 * behaviour.
 */
public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

  public FixAppBarLayoutBehavior() {
  }

  public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  // Stops a non-touch (fling) nested scroll once the bar has reached its top or bottom edge.
  private void stopNestedScrollIfNeeded(int dy, AppBarLayout abl, View target, int type) {
    if (type == ViewCompat.TYPE_NON_TOUCH) {
      int offset = getTopAndBottomOffset();
      // The condition is upward dy with the offset at 0, or downward dy with the offset at minus
      // the total scroll range.
      if ((dy < 0 && offset == 0) || (dy > 0 && offset == -abl.getTotalScrollRange())) {
        ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
      }
    }
  }

  @Override
  public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                                View target, int dx, int dy, int[] consumed, int type) {
    // Super runs first, so the edge check sees the state after the base behaviour has taken its
    // share.
    super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    stopNestedScrollIfNeeded(dy, child, target, type);
  }

  @Override
  public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl,
                             View target, int dxConsumed, int dyConsumed,
                             int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
    super.onNestedScroll(coordinatorLayout, abl, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
    // Only the unconsumed dy is checked, since that is the part the scrolling view could not
    // absorb.
    stopNestedScrollIfNeeded(dyUnconsumed, abl, target, type);
  }
}
