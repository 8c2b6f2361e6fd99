/*
 * Holds the single hintButton of a hint layout and the BasicViewModel it forwards clicks to.
 * bind(View) builds the Impl subclass.
 */
package com.aldatra.math.riddles.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.telraria.BasicViewModel;

public abstract class DialogTelraRiaHintBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;
    /**
     * Null until set through setVariable with id 4. While it is null, a click does nothing.
     */
    @Nullable
    public BasicViewModel viewModel;
    @NonNull
    public final Button hintButton;

    /**
     * Takes the root first and the binding component last, unlike the other bindings here; the
     * Impl passes its arguments in this order.
     */
    public DialogTelraRiaHintBinding(
            View $root,
            Button hintButton,
            Object bindingComponent
    ) {
        super(bindingComponent, $root, 0);
        this.hintButton = hintButton;
    }

    public static DialogTelraRiaHintBinding bind(View view) {
        return new DialogTelraRiaHintBindingImpl(null, view);
    }
}
