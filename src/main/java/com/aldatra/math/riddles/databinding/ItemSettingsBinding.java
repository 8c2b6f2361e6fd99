/*
 * Base of a settings-row binding. It keeps the icon and switch views, plus the presenter and item
 * fields that ItemSettingsBindingImpl fills and reads.
 */
package com.aldatra.math.riddles.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import settings.items.SettingsViewItem;

import listeners.SettingsLifecycleListener;

public abstract class ItemSettingsBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final SwitchCompat switchView;
    public SettingsLifecycleListener mPresenter;
    public SettingsViewItem settingItem;

    public ItemSettingsBinding(final Object bindingComponent, final View view, final ImageView iconView, final SwitchCompat switchView) {
        // The 0 is the number of observable fields watched, so no field change ever triggers a
        // rebind.
        super(bindingComponent, view, 0);
        this.iconView = iconView;
        this.switchView = switchView;
    }
}
