/*
 * Binds one settings row: the item gives the title, an icon chosen by its type and, for music
 * only, a visible switch matching its switcher state, while a tap on the row goes to the
 * presenter. Setters store a variable, set its dirty bit and request a rebind; executeBindings
 * reads and clears the bits under a lock and updates only the views they cover. Bit 1 marks the
 * presenter, bit 2 the item and bit 4 a full invalidate, which also installs the click listener.
 */
package com.aldatra.math.riddles.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatra.math.riddles.R;
import com.aldatra.math.riddles.ui.settings.models.SettingItemType;
import com.aldatra.utils.bindings.CommonDataBindingsKt;

import callback.ClickHandler;

import settings.items.SettingsViewItem;

import listeners.SettingsLifecycleListener;

public final class ItemSettingsBindingImpl extends ItemSettingsBinding implements ClickHandler.ClickHandlerListener {
    public final ClickHandler clickListener;
    public final LinearLayout rootLayout;
    public final TextView titleView;
    // Every bit is dirty until the first rebind.
    public long dirtyFlags = -1L;

    public ItemSettingsBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // 4 binding slots: 0 root layout, 1 icon, 2 title, 3 switch, as the private constructor
        // casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    // The views are mapped before the superclass constructor runs.
    private ItemSettingsBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (ImageView)bindings[1], (SwitchCompat)bindings[3]);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView)bindings[2];
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.switchView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // One handler, with id 1 and this object as listener, serves the whole row; it is attached
        // when bit 4 is dirty.
        this.clickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onClick(final int sourceId) {
        final SettingsLifecycleListener presenter = this.mPresenter;
        final SettingsViewItem settingItem = this.settingItem;
        if (presenter != null) {
            presenter.onSettingItemClick(settingItem);
        }
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        // Reading and clearing the flags under the lock means a variable set during this pass
        // raises a fresh bit instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final SettingsViewItem settingItem = this.settingItem;
        // 0x6 is bits 2 and 4; a presenter change alone (bit 1) updates no view.
        final long changedFlags = dirtyFlags & 0x6L;
        int nameResId = 0;
        int drawableResId;
        boolean switchEnabled;
        boolean iconEnabled;
        boolean switcherSelected;
        if (changedFlags != 0L) {
            int titleResId;
            SettingItemType settingItemType;
            if (settingItem != null) {
                switcherSelected = settingItem.isSwitcherSelected();
                titleResId = settingItem.getNameResId();
                settingItemType = settingItem.getItemType();
            }
            else {
                settingItemType = null;
                switcherSelected = false;
                titleResId = 0;
            }
            if (settingItemType != null) {
                // Any type not listed gets 0, which hides the icon.
                switch (settingItemType) {
                    case SHOP: {
                        drawableResId = R.drawable.ic_shop;
                        break;
                    }
                    case MUSIC: {
                        drawableResId = R.drawable.ic_settings_music_24dp;
                        break;
                    }
                    case LANGUAGE: {
                        drawableResId = R.drawable.ic_settings_language;
                        break;
                    }
                    case MORE_GAMES: {
                        drawableResId = R.drawable.ic_settings_games;
                        break;
                    }
                    case ADS: {
                        drawableResId = R.drawable.ic_icon_ads;
                        break;
                    }
                    default: {
                        drawableResId = 0;
                        break;
                    }
                }
                switch (settingItemType) {
                    case MUSIC: {
                        switchEnabled = true;
                        break;
                    }
                    default: {
                        switchEnabled = false;
                        break;
                    }
                }
            }
            else {
                switchEnabled = false;
                drawableResId = 0;
            }
            // Example: MUSIC gives the music icon, so iconEnabled and switchEnabled are both true;
            // SHOP shows its icon but no switch.
            iconEnabled = drawableResId != 0;
            nameResId = titleResId;
        }
        else {
            iconEnabled = false;
            switchEnabled = false;
            switcherSelected = false;
            drawableResId = 0;
        }
        // The handler never changes, so it is set only on a full invalidate.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if (changedFlags != 0L) {
            this.titleView.setText(nameResId);
            CommonDataBindingsKt.setVisible(this.iconView, iconEnabled);
            final ImageView iconView = this.iconView;
            // With 0 the icon keeps its old image but is hidden.
            if (drawableResId != 0) {
                iconView.setImageResource(drawableResId);
            }
            CommonDataBindingsKt.setVisible(this.switchView, switchEnabled);
            final SwitchCompat switchView = this.switchView;
            // setChecked runs only when the switch state differs from the item's.
            if (switchView.isChecked() != switcherSelected) {
                switchView.setChecked(switcherSelected);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces any bits set so far with bit 4, which already
            // covers both the item views and the listener.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        boolean handled = true;
        // Id 1 sets the presenter and id 2 the item; any other id returns false as not handled.
        if (1 == variableId) {
            this.mPresenter = (SettingsLifecycleListener)variable;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(1);
            this.requestRebind();
        }
        else if (2 == variableId) {
            this.setSettingItem((SettingsViewItem)variable);
        }
        else {
            handled = false;
        }
        return handled;
    }

    public final void setSettingItem(final SettingsViewItem settingItem) {
        this.settingItem = settingItem;
        synchronized (this) {
            // Bit 2 makes the next executeBindings redo the title, icon and switch.
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(2);
        this.requestRebind();
    }
}
