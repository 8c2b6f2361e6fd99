/*
 * Declares the hint dialog's OK button, text view, icon view and LevelViewModel slot for the
 * concrete binding, which bind() creates for an inflated root.
 */
package com.aldatra.math.riddles.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import levels.ui.LevelViewModel;

public abstract class DialogHintBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    public final Button okButton;
    public final TextView hintText;
    public final ImageView hintIcon;

    public LevelViewModel viewModel;

    public DialogHintBinding(Object _bindingComponent, View _root, Button okButton,
                                TextView hintText, ImageView hintIcon) {
        // Two observable slots: slot 0 for the title and slot 1 for the icon resource.
        super(_bindingComponent, _root, 2);
        this.okButton = okButton;
        this.hintText = hintText;
        this.hintIcon = hintIcon;
    }

    public static DialogHintBinding bind(View view) {
        return new DialogHintBindingImpl(null, view);
    }
}
