/*
 * Holds the okButton of a hint tutorial layout and the BasicViewModel that its click closes
 * through. bind(View) creates the Impl subclass.
 */
package com.aldatra.math.riddles.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.telraria.BasicViewModel;

public abstract class DialogTelraRiaHintTutorialBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;
    /**
     * Null until set through setVariable with id 4. Clicks do nothing while it is null.
     */
    @Nullable
    public BasicViewModel viewModel;
    @NonNull
    public final Button okButton;

    public DialogTelraRiaHintTutorialBinding(
            Object bindingComponent,
            View $root,
            Button okButton
    ) {
        // Passes 0 local fields, matching LOCAL_FIELD_COUNT.
        super(bindingComponent, $root, 0);
        this.okButton = okButton;
    }

    /**
     * Passes a null binding component. The view must be the root of the layout the Impl maps.
     */
    public static DialogTelraRiaHintTutorialBinding bind(View view) {
        return new DialogTelraRiaHintTutorialBindingImpl(null, view);
    }
}
