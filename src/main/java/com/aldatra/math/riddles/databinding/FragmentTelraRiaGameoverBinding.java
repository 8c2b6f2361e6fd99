/*
 * Declares the view fields and the view-model slot for the TelraRia game-over screen. A concrete
 * subclass fills these fields from the layout and does the binding work, and bind() creates that
 * subclass for a view that is already inflated.
 */
package com.aldatra.math.riddles.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.aldatra.math.riddles.ui.telraria.gameover.TelraRiaGameOverViewModel;

public abstract class FragmentTelraRiaGameoverBinding extends ViewDataBinding {

    public static final int NONE;

    /**
     * Set by the subclass's setVariable and read both at click time and in executeBindings.
     */
    public TelraRiaGameOverViewModel mViewModel;

    public final TextView bestScoreText;
    public final Button closeButton;
    public final Button restartButton;
    public final ImageView dragonImage;
    public final ImageView levelsButton;
    public final TextView scoreText;
    public final Button newGameButton;
    public final TextView titleText;
    public final FrameLayout toolbarLayout;

    static {
        NONE = 0;
    }

    public FragmentTelraRiaGameoverBinding(Object _bindingComponent, View _root
        , TextView bestScoreText
        , Button closeButton
        , Button restartButton
        , ImageView dragonImage
        , ImageView levelsButton
        , TextView scoreText
        , Button newGameButton
        , TextView titleText
        , FrameLayout toolbarLayout
    ) {
        // Zero local field slots: this binding observes no LiveData or observable fields, only the
        // view-model variable.
        super(_bindingComponent, _root, 0);
        this.bestScoreText = bestScoreText;
        this.closeButton = closeButton;
        this.restartButton = restartButton;
        this.dragonImage = dragonImage;
        this.levelsButton = levelsButton;
        this.scoreText = scoreText;
        this.newGameButton = newGameButton;
        this.titleText = titleText;
        this.toolbarLayout = toolbarLayout;
    }

    public static FragmentTelraRiaGameoverBinding bind(View view) {
        // Passes a null binding component, so no custom component is supplied.
        return new FragmentTelraRiaGameoverBindingImpl(null, view);
    }
}
