/*
 * Binds the hint dialog to a LevelViewModel: the title LiveData fills hintText, the icon resource
 * LiveData shows or hides hintIcon, and the OK button closes through the view model. onFieldChange
 * turns LiveData changes into bits in mDirtyFlags. executeBindings takes and clears those bits,
 * re-reads and re-registers the matching values, and updates only the views they cover.
 */
package com.aldatra.math.riddles.databinding;

import callback.ClickHandler;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.aldatra.math.riddles.R;

import levels.ui.LevelViewModel;

import app.viewmodel.BaseViewModel;

public final class DialogHintBindingImpl extends DialogHintBinding implements ClickHandler.ClickHandlerListener {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bit 0x1 is slot 0 (title), 0x2 is slot 1 (icon resource), 0x4 is a new view model and 0x8 is
     * a full invalidation. The constructor's invalidateAll overwrites the starting -1.
     */
    public long mDirtyFlags = -1L;

    public final ClickHandler okClickListener;

    static {
        // Lets mapBindings find hintImageView by its id at index 4 of the five mapped slots.
        sViewsWithIds.put(R.id.hintImageView, 4);
    }

    public DialogHintBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DialogHintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(
            bindingComponent,
            root,
            (Button) views[3],
            (TextView) views[1],
            (ImageView) views[2]
        );
        okButton.setTag(null);
        hintText.setTag(null);
        hintIcon.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Only one handler exists, so onClick ignores its source id.
        okClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeIconResId(fieldId);
        }
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    public final boolean onChangeIconResId(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        LevelViewModel vm = viewModel;
        Integer iconResId = null;
        String title = null;

        if ((dirtyFlags & 0xFL) != 0L) {
            // 0xD is 0x8 | 0x4 | 0x1, so the title is re-read after an invalidation, a view model
            // swap or a title change. 0xE does the same for the icon using bit 0x2.
            if ((dirtyFlags & 0xDL) != 0L) {
                MutableLiveData<String> titleLiveData;
                if (vm != null) {
                    titleLiveData = vm.getTitle();
                } else {
                    titleLiveData = null;
                }
                updateLiveDataRegistration(0, titleLiveData);
                // A null view model or LiveData leaves title null, and that null is passed on to
                // hintText as is.
                if (titleLiveData != null) {
                    title = titleLiveData.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((dirtyFlags & 0xEL) != 0L) {
                MutableLiveData<Integer> iconResIdLiveData;
                if (vm != null) {
                    iconResIdLiveData = vm.getIconResId();
                } else {
                    iconResIdLiveData = null;
                }
                updateLiveDataRegistration(1, iconResIdLiveData);
                if (iconResIdLiveData != null) {
                    // An unset icon value leaves iconResId null, which hides the icon below.
                    iconResId = iconResIdLiveData.getValue();
                }
            }
        } else {
            iconResId = null;
        }

        if ((dirtyFlags & 0x8L) != 0L) {
            okButton.setOnClickListener(okClickListener);
        }
        if ((dirtyFlags & 0xDL) != 0L) {
            TextViewBindingAdapter.setText(hintText, title);
        }
        if ((dirtyFlags & 0xEL) != 0L) {
            ImageView icon = hintIcon;
            // The icon is hidden when no drawable resource is set
            boolean isIconVisible = iconResId != null && iconResId != 0;
            icon.setVisibility(isIconVisible ? View.VISIBLE : View.GONE);
            // setImageResource runs only for a non-zero id, so a hidden icon keeps whatever
            // drawable it held before.
            if (isIconVisible) {
                icon.setImageResource(iconResId);
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        boolean variableSet;
        if (4 == variableId) {
            viewModel = (LevelViewModel) object;
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(4);
            requestRebind();
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void onClick(int sourceId) {
        BaseViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onCloseClick();
        }
    }
}
