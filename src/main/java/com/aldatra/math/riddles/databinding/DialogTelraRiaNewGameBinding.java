/*
 * Holds the cancel and start buttons of a new-game layout and the SingleEventViewModel their
 * clicks go to. bind(View) builds the Impl subclass, which supplies both buttons.
 */
package com.aldatra.math.riddles.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.telraria.SingleEventViewModel;

public abstract class DialogTelraRiaNewGameBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;
    /**
     * Set through setVariable with id 4. Both click paths read it and do nothing while it is null.
     */
    @Nullable
    public SingleEventViewModel viewModel;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button startButton;

    public DialogTelraRiaNewGameBinding(
            Object bindingComponent,
            View $root,
            Button cancelButton,
            Button startButton
    ) {
        // Passes 0 local fields, as LOCAL_FIELD_COUNT states.
        super(bindingComponent, $root, 0);
        this.cancelButton = cancelButton;
        this.startButton = startButton;
    }

    /**
     * Passes a null binding component. The view must be the layout root.
     */
    public static DialogTelraRiaNewGameBinding bind(View view) {
        return new DialogTelraRiaNewGameBindingImpl(null, view);
    }
}
