/*
 * Renders one level cell. The handler's item supplies a visual level number, written as text, and
 * a level state that picks the cell's background drawable and text color. A tap calls navigate()
 * on the item navigator with the handler's level item. Bit 1 marks a new navigator, bit 2 a new
 * handler and bit 4 a full refresh. executeBindings() redraws the cell for bit 2 or 4 and attaches
 * the frame's click listener only for bit 4, so a new navigator alone redraws nothing.
 */
package com.aldatra.math.riddles.databinding;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatra.math.riddles.R;

import kotlin.NoWhenBranchMatchedException;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import androidx.core.content.ContextCompat;
import levelslist.LevelsListItem;
import app.levels.model.LevelViewItem;
import levels.navigation.GameLevelNavigator;

public final class ItemLevelBindingImpl extends ItemLevelBinding implements ClickHandler.ClickHandlerListener {

    public final FrameLayout frameLayout;

    public final TextView numberText;

    public final ClickHandler clickListener;

    public long mDirtyFlags = -1L;

    public ItemLevelBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two views, indices 0 and 1, are mapped without an id table: the frame and the number
        // text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemLevelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(root, bindingComponent);

        frameLayout = ((FrameLayout) objects[0]);
        frameLayout.setTag(null);
        numberText = ((TextView) objects[1]);
        numberText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 1 stores the navigator inline and id 2 goes through setHandler(); any other
        // id returns false.
        if (1 == variableId) {
            this.item = (GameLevelNavigator) variable;
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            notifyPropertyChanged(1);
            requestRebind();
        } else        if (2 == variableId) {
            setHandler(((LevelsListItem.Item) (variable)));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final void setHandler(LevelsListItem.Item Handler) {
        this.handler = Handler;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LevelsListItem.Item handler = this.handler;
        String handlerItemVisualLevelNumberJavaLangString = null;
        LevelViewItem handlerItem = null;

        // Example: a handler whose item has visual number 12 gives "12", and a null handler or
        // null item gives "0".
        if ((dirtyFlags & 6) != 0) {
            if (handler != null) {
                handlerItem = handler.getItem();
            }
            handlerItemVisualLevelNumberJavaLangString = String.valueOf(handlerItem != null ? handlerItem.getVisualLevelNumber() : 0);
        }
        if ((dirtyFlags & 4) != 0) {
            this.frameLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 6) != 0) {
            // With a null handler item the text becomes "0", but the background and text color
            // keep whatever values they had before.
            TextViewBindingAdapter.setText(this.numberText, handlerItemVisualLevelNumberJavaLangString);
            // background and text color follow the level state
            if (handlerItem != null) {
                int backgroundRes;
                // A state other than CURRENT, DISABLED or PASSED throws
                // NoWhenBranchMatchedException, which ends the binding pass with an exception.
                switch (handlerItem.getLevelState()) {
                    case CURRENT:
                        backgroundRes = R.drawable.ic_level_active;
                        break;
                    case DISABLED:
                        backgroundRes = R.drawable.ic_level_disabled;
                        break;
                    case PASSED:
                        backgroundRes = R.drawable.ic_level_passed;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                this.numberText.setBackgroundResource(backgroundRes);
                int textColorRes;
                switch (handlerItem.getLevelState()) {
                    case CURRENT:
                        textColorRes = R.color.levels_level_number_normal_text_color;
                        break;
                    case DISABLED:
                        textColorRes = R.color.levels_level_number_disabled_text_color;
                        break;
                    case PASSED:
                        textColorRes = R.color.levels_level_number_passed_text_color;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // ContextCompat.getColor resolves the color resource to a color value using the
                // text view's context.
                Context context = this.numberText.getContext();
                this.numberText.setTextColor(ContextCompat.getColor(context, textColorRes));
            }
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // localize variables for thread safety
        GameLevelNavigator item = this.item;
        LevelsListItem.Item handler = this.handler;

        // Both the navigator and the handler must be set, or the tap is ignored. The level item is
        // read from the handler at tap time.
        if (item != null && handler != null) {
            item.navigate(handler.getItem());
        }
    }
}
