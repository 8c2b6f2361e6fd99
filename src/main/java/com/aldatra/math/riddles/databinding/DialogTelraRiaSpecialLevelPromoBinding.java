/*
 * Declares the binding for a special-level promo layout: the claim and close buttons plus a
 * TelraRiaPromoLevelDialogViewModel field. bind(View) creates the Impl subclass.
 */
package com.aldatra.math.riddles.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldatra.math.riddles.ui.telraria.dialogs.TelraRiaPromoLevelDialogViewModel;

public abstract class DialogTelraRiaSpecialLevelPromoBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;
    /**
     * Not final and starts null; it is assigned after construction.
     */
    @Nullable
    public TelraRiaPromoLevelDialogViewModel viewModel;
    @NonNull
    public final Button claimButton;
    @NonNull
    public final Button closeButton;

    public DialogTelraRiaSpecialLevelPromoBinding(
            Object bindingComponent,
            View $root,
            Button claimButton,
            Button closeButton
    ) {
        // Passes 0 local fields, matching LOCAL_FIELD_COUNT.
        super(bindingComponent, $root, 0);
        this.claimButton = claimButton;
        this.closeButton = closeButton;
    }

    public static DialogTelraRiaSpecialLevelPromoBinding bind(android.view.View view) {
        // Passes a null binding component and the given view to the Impl constructor.
        return new DialogTelraRiaSpecialLevelPromoBindingImpl(null, view);
    }
}
