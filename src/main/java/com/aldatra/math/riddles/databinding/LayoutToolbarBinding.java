/*
 * Base binding for a toolbar layout. It keeps the nav icon, title text and toolbar views plus
 * title and viewModel fields, and leaves setTitle and setViewModel abstract so a subclass decides
 * how those variables are stored and shown.
 */
package com.aldatra.math.riddles.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import ads.RewardedAdCallbacks;

public abstract class LayoutToolbarBinding extends ViewDataBinding {
    public final ImageView navIcon;
    public final TextView titleView;
    public final Toolbar toolbar;
    public RewardedAdCallbacks viewModel;
    public String title;

    public LayoutToolbarBinding(final Object bindingComponent, final View view, final ImageView navIcon, final TextView titleView, final Toolbar toolbar) {
        super(bindingComponent, view, 0);
        this.navIcon = navIcon;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

    public abstract void setTitle(final String title);

    public abstract void setViewModel(final RewardedAdCallbacks viewModel);
}
