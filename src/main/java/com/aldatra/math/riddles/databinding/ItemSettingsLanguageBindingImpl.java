/*
 * Binds one row of the language list: the item's language picks the title string, and its selected
 * state both checks the check box and decides whether it is shown, while a tap on the row goes to
 * the view model. Setters store a variable, set a dirty bit and request a rebind; executeBindings
 * reads and clears the bits under a lock and redraws only what they cover. Bit 1 is the view
 * model, bit 2 the item and bit 4 a full invalidate that also installs the row's click listener.
 */
package com.aldatra.math.riddles.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatra.math.riddles.R;
import com.aldatra.math.riddles.ui.common.language.LevelLanguage;
import com.aldatra.utils.bindings.CommonDataBindingsKt;

import kotlin.NoWhenBranchMatchedException;

import callback.ClickHandler;

import com.aldatra.math.riddles.ui.settings.language.SettingsLanguageViewModel;

import settings.language.SettingsLanguageViewItem;

public final class ItemSettingsLanguageBindingImpl extends ItemSettingsLanguageBinding implements ClickHandler.ClickHandlerListener {
    public final ClickHandler clickListener;
    public final LinearLayout rootLayout;
    public final TextView titleView;
    // Every bit is dirty until the first rebind.
    public long dirtyFlags = -1L;

    public ItemSettingsLanguageBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // 3 binding slots: 0 root layout, 1 title, 2 check box.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    // The views are mapped before the superclass constructor runs.
    private ItemSettingsLanguageBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (CheckBox)bindings[2]);
        this.checkBox.setTag(null);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView)bindings[1];
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Handler with id 1 and this object as listener; it is attached to the row on a full
        // invalidate.
        this.clickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onClick(final int sourceId) {
        final SettingsLanguageViewModel viewModel = this.viewModel;
        final SettingsLanguageViewItem item = this.item;
        if (viewModel != null) {
            viewModel.onLanguageItemClick(item);
        }
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        // Taking and clearing the flags under the lock keeps a change made during this pass for
        // the next rebind.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final SettingsLanguageViewItem item = this.item;
        // Only an item change or a full invalidate touches the views; a new view model alone needs
        // no redraw because onClick reads it directly.
        final long changedFlags = dirtyFlags & 0x6L;
        int titleResId = 0;
        boolean selected = false;
        if (changedFlags != 0L) {
            LevelLanguage language;
            boolean itemSelected;
            if (item != null) {
                language = item.getItemType();
                itemSelected = item.isSelected();
            }
            else {
                language = null;
                itemSelected = false;
            }
            if (language != null) {
                // Example: a selected item for RUSSIAN gives settings_language_russian as the
                // title and a checked, visible check box.
                switch (language) {
                    case ENGLISH: {
                        titleResId = R.string.settings_language_english;
                        break;
                    }
                    case GERMANY: {
                        titleResId = R.string.settings_language_germany;
                        break;
                    }
                    case RUSSIAN: {
                        titleResId = R.string.settings_language_russian;
                        break;
                    }
                    case ITALY: {
                        titleResId = R.string.settings_language_italian;
                        break;
                    }
                    case FRANCE: {
                        titleResId = R.string.settings_language_french;
                        break;
                    }
                    case CHINA: {
                        titleResId = R.string.settings_language_chinese;
                        break;
                    }
                    case SPAIN: {
                        titleResId = R.string.settings_language_spanish;
                        break;
                    }
                    case TURKISH: {
                        titleResId = R.string.settings_language_turkish;
                        break;
                    }
                    case INDONESIAN: {
                        titleResId = R.string.settings_language_indonesian;
                        break;
                    }
                    case VIETNAM: {
                        titleResId = R.string.settings_language_vietnam;
                        break;
                    }
                    case PORTUGAL: {
                        titleResId = R.string.settings_language_portugal;
                        break;
                    }
                    // A language outside the eleven listed throws, so any new enum value needs its
                    // own string here.
                    default: {
                        throw new NoWhenBranchMatchedException();
                    }
                }
            }
            selected = itemSelected;
        }
        if (changedFlags != 0L) {
            final CheckBox checkBox = this.checkBox;
            // setChecked is skipped when the box already has the right state.
            if (checkBox.isChecked() != selected) {
                checkBox.setChecked(selected);
            }
            // An unselected row hides its check box, so only the chosen language shows a mark.
            CommonDataBindingsKt.setVisible(this.checkBox, selected);
            this.titleView.setText(titleResId);
        }
        // Only bit 4 installs the listener; the handler never changes, so one install per
        // invalidate is enough.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            this.rootLayout.setOnClickListener(this.clickListener);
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
            // Setting the flags to 4 replaces what was there with the bit that covers both the row
            // views and the listener.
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
        // Id 1 sets the view model and id 2 the item; any other id returns false.
        if (1 == variableId) {
            this.viewModel = (SettingsLanguageViewModel)variable;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(1);
            this.requestRebind();
        }
        else if (2 == variableId) {
            this.setItem((SettingsLanguageViewItem)variable);
        }
        else {
            handled = false;
        }
        return handled;
    }

    public final void setItem(final SettingsLanguageViewItem item) {
        this.item = item;
        synchronized (this) {
            // Bit 2 makes the next pass redo the title and check box.
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(2);
        this.requestRebind();
    }
}
