/*
 * Holds the close and claim buttons of a final promo layout and the TelraRiaFinalPromoViewModel
 * that handles their clicks. bind(View) builds the Impl subclass that supplies both buttons.
 */
package com.aldatra.math.riddles.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import promo.TelraRiaFinalPromoViewModel;

public abstract class DialogTelraRiaSpecialLevelFinalPromoBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;
    /**
     * Null until set through setVariable with id 4. Both buttons do nothing while it is null.
     */
    @Nullable
    public TelraRiaFinalPromoViewModel viewModel;
    @NonNull
    public final Button closeButton;
    @NonNull
    public final Button claimButton;

    public DialogTelraRiaSpecialLevelFinalPromoBinding(
            Object bindingComponent,
            View $root,
            Button closeButton,
            Button claimButton
    ) {
        // Passes 0 local fields, matching LOCAL_FIELD_COUNT.
        super(bindingComponent, $root, 0);
        this.closeButton = closeButton;
        this.claimButton = claimButton;
    }

    /**
     * Passes a null binding component. The view must be the root of the layout the Impl maps,
     * since its root slot is cast to ConstraintLayout.
     */
    public static DialogTelraRiaSpecialLevelFinalPromoBinding bind(View view) {
        return new DialogTelraRiaSpecialLevelFinalPromoBindingImpl(null, view);
    }
}
