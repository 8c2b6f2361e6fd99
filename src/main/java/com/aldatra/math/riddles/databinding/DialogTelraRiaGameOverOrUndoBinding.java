/*
 * Holds the two buttons of a game-over or undo layout and the DialogEventViewModel that their
 * clicks signal through. bind(View) creates the Impl subclass, whose constructor supplies both
 * buttons.
 */
package com.aldatra.math.riddles.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.telraria.DialogEventViewModel;

public abstract class DialogTelraRiaGameOverOrUndoBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;
    /**
     * Null until set through setVariable with id 4. Clicks are ignored while it is null.
     */
    @Nullable
    public DialogEventViewModel viewModel;
    @NonNull
    public final Button playAgainButton;
    @NonNull
    public final Button undoButton;

    public DialogTelraRiaGameOverOrUndoBinding(
            Object bindingComponent,
            View $root,
            Button playAgainButton,
            Button undoButton
    ) {
        // Passes 0 local fields, matching LOCAL_FIELD_COUNT, so no observable field is watched.
        super(bindingComponent, $root, 0);
        this.playAgainButton = playAgainButton;
        this.undoButton = undoButton;
    }

    /**
     * Passes a null binding component. The view must be the root of the layout that the Impl maps.
     */
    public static DialogTelraRiaGameOverOrUndoBinding bind(android.view.View view) {
        return new DialogTelraRiaGameOverOrUndoBindingImpl(null, view);
    }
}
